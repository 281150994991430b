/*
 * Exposes the notification settings views that callers use as non-null public final fields
 * assigned once in the constructor. These are the push, email and SMS check boxes, the email and
 * SMS text views, and the push and SMS containers. The concrete subclass finds the views and
 * passes them positionally after the values ViewDataBinding needs.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NotificationSettingsBaseBinding extends ViewDataBinding {

    @NonNull
    public final CheckBox emailNotificationCheckBox;
    @NonNull
    public final TextView emailText;
    @NonNull
    public final CheckBox pushNotificationCheckBox;
    @NonNull
    public final RelativeLayout pushNotificationContainer;
    @NonNull
    public final CheckBox smsCheckBox;
    @NonNull
    public final RelativeLayout smsContainer;
    @NonNull
    public final TextView smsText;

    /**
     * Order matters here. The parameters include three CheckBoxes and pairs of RelativeLayouts and
     * TextViews, so a subclass that swaps two of the same type still compiles but binds the wrong
     * widget to a field.
     */
    protected NotificationSettingsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emailIconEditProfile
        , CheckBox emailNotificationCheckBox
        , TextView emailText
        , ImageView pushIconEditProfile
        , CheckBox pushNotificationCheckBox
        , RelativeLayout pushNotificationContainer
        , CheckBox smsCheckBox
        , RelativeLayout smsContainer
        , ImageView smsEditProfile
        , TextView smsText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emailNotificationCheckBox = emailNotificationCheckBox;
        this.emailText = emailText;
        this.pushNotificationCheckBox = pushNotificationCheckBox;
        this.pushNotificationContainer = pushNotificationContainer;
        this.smsCheckBox = smsCheckBox;
        this.smsContainer = smsContainer;
        this.smsText = smsText;
    }

}
