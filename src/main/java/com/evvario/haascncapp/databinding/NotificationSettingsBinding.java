/*
 * Binds the notification settings layout, whose root is a LinearLayout, to
 * NotificationSettingsBaseBinding. mapBindings fills an 11-slot array from the root using the
 * VIEWS id-to-slot table. The private constructor casts each slot and passes it to the base class;
 * for example, slot 6 becomes emailNotificationCheckBox and slot 10 becomes smsCheckBox. With no
 * bound variables, the invalidateAll, requestRebind and executeBindings cycle only sets and clears
 * mDirtyFlags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvario.haasconnect.R;

public class NotificationSettingsBinding extends NotificationSettingsBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;
    static {
        INCLUDES = null;
        VIEWS = new SparseIntArray();
        // Each index is the slot the private constructor reads, so changing one here means
        // changing the matching cast there.
        VIEWS.put(R.id.push_notification_container, 1);
        VIEWS.put(R.id.push_icon_edit_profile, 2);
        VIEWS.put(R.id.push_notification_check_box, 3);
        VIEWS.put(R.id.email_icon_edit_profile, 4);
        VIEWS.put(R.id.email_text, 5);
        VIEWS.put(R.id.email_notification_check_box, 6);
        VIEWS.put(R.id.sms_container, 7);
        VIEWS.put(R.id.sms_edit_profile, 8);
        VIEWS.put(R.id.sms_text, 9);
        VIEWS.put(R.id.sms_check_box, 10);
    }

    private final LinearLayout mboundView0;

    public NotificationSettingsBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 11 is root slot 0 plus the ten ids in VIEWS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, VIEWS));
    }
    private NotificationSettingsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.CheckBox) bindings[10]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks one pending rebind, and hasPendingBindings reports true until
                // executeBindings resets it to 0.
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
        // Accepts any variable id and ignores the value, so this method never reports an unknown
        // variable.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields the switch has no cases, and a field change never triggers a
        // rebind.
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
