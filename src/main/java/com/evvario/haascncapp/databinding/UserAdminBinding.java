/*
 * Binds the user admin layout, a root LinearLayout, to TextPairBaseBinding. mapBindings fills a
 * 4-slot array from the root using VIEWS. The private constructor passes slots 1 and 2 as
 * TextViews and slot 3 as a RelativeLayout to the base constructor in that order, and keeps slot 0
 * as mboundView0. No variables are bound, so the dirty-flag cycle only marks and clears a pending
 * rebind.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvario.haasconnect.R;

public class UserAdminBinding extends TextPairBaseBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;
    static {
        INCLUDES = null;
        VIEWS = new SparseIntArray();
        // Slots 1 and 2 are cast to TextView and slot 3 to RelativeLayout, so the views with these
        // ids must have those types in the layout or construction throws ClassCastException.
        VIEWS.put(R.id.user_admin_machine_name_id, 1);
        VIEWS.put(R.id.user_admin_machine_serial_number, 2);
        VIEWS.put(R.id.user_detail_menu_setting_id, 3);
    }

    private final LinearLayout mboundView0;

    public UserAdminBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is root slot 0 plus the three VIEWS entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS));
    }
    private UserAdminBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves one pending rebind, so hasPendingBindings stays true until executeBindings sets
        // mDirtyFlags to 0.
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
        // Any id returns true and the value is dropped, because executeBindings reads no
        // variables.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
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
