/*
 * Binds the menu settings layout, whose root is a RelativeLayout, to MenuSettingsBaseBinding. The
 * static VIEWS table gives each view id a slot in the array that mapBindings fills from the root
 * view, and slot 0 holds the root itself. The private constructor casts each slot to its widget
 * type and passes the views on in the base constructor's order. No variables are bound, so
 * invalidateAll, requestRebind and executeBindings only set and clear the dirty flag.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvario.haasconnect.R;

public class MenuSettingsBinding extends MenuSettingsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;
    static {
        INCLUDES = null;
        VIEWS = new SparseIntArray();
        // Each index here must match the slot cast in the private constructor. For example, slot 4
        // becomes enableSoundCheckBox and slot 6 becomes vibrationCheckBox, so moving an id
        // changes which widget a field refers to.
        VIEWS.put(R.id.menu_pushes_container, 1);
        VIEWS.put(R.id.dashboard_item, 2);
        VIEWS.put(R.id.menu_sound_icon, 3);
        VIEWS.put(R.id.enable_sound_checkbox, 4);
        VIEWS.put(R.id.menu_vibration_icon, 5);
        VIEWS.put(R.id.vibration_check_box, 6);
        VIEWS.put(R.id.notification_settings_item, 7);
        VIEWS.put(R.id.menu_notif_settings_icon, 8);
        VIEWS.put(R.id.support_hint, 9);
        VIEWS.put(R.id.help, 10);
        VIEWS.put(R.id.menu_help_icon, 11);
        VIEWS.put(R.id.sign_out, 12);
    }

    private final RelativeLayout mboundView0;

    public MenuSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 13 is root slot 0 plus the twelve VIEWS entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, INCLUDES, VIEWS));
    }
    private MenuSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.RelativeLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[9]
            , (android.widget.CheckBox) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The binding starts in a pending state, so the first scheduled pass runs executeBindings
        // once, which here only clears mDirtyFlags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable id returns true and the value is discarded, since no bound expression
        // reads it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever schedules a rebind from here.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
