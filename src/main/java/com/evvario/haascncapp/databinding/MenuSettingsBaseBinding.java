/*
 * Holds the menu settings views that callers use directly, as non-null public final fields
 * assigned once in the constructor. A concrete subclass looks the views up and passes them in
 * after the binding component, root and local field count, which go on to ViewDataBinding.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuSettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox enableSoundCheckBox;
    @NonNull
    public final RelativeLayout helpContainer;
    @NonNull
    public final LinearLayout pushesContainer;
    @NonNull
    public final RelativeLayout notificationSettingsItem;
    @NonNull
    public final TextView signOutButton;
    @NonNull
    public final CheckBox vibrationCheckBox;

    /**
     * The parameters are positional, so a subclass must pass each view in exactly this order.
     * Swapping two of the same type, such as the two CheckBoxes, would still compile but wire the
     * wrong widget to a field.
     */
    protected MenuSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout dashboardItem
        , CheckBox enableSoundCheckBox
        , RelativeLayout helpContainer
        , ImageView menuHelpIcon
        , ImageView menuNotifSettingsIcon
        , LinearLayout pushesContainer
        , ImageView menuSoundIcon
        , ImageView menuVibrationIcon
        , RelativeLayout notificationSettingsItem
        , TextView signOutButton
        , TextView supportHint
        , CheckBox vibrationCheckBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.enableSoundCheckBox = enableSoundCheckBox;
        this.helpContainer = helpContainer;
        this.pushesContainer = pushesContainer;
        this.notificationSettingsItem = notificationSettingsItem;
        this.signOutButton = signOutButton;
        this.vibrationCheckBox = vibrationCheckBox;
    }

}
