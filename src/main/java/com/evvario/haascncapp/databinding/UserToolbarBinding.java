/*
 * Binds the user toolbar layout that the user details layout includes. Construction maps four
 * slots, gives three views to the base class and schedules a bind. The including binding forwards
 * its invalidate and execute calls here and reads this binding's pending state.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class UserToolbarBinding extends UserToolbarBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot for each ID. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_user_main, 1);
        viewIds.put(R.id.toolbar_user_text, 2);
        viewIds.put(R.id.toolbar_user_serial, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public UserToolbarBinding(DataBindingComponent component, View view) {
        // Four slots: the root plus three IDs.
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIds));
    }

    private UserToolbarBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The toolbar is slot 1, the serial text slot 3 and the title slot 2, passed in the base
        // constructor's order.
        super(component, view, 0
                , (Toolbar) bindings[1]
                , (TextView) bindings[3]
                , (TextView) bindings[2]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root.
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        // Requested after the flag is set, so the scheduled pass finds work pending.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
