/*
 * Binds the main toolbar layout. Construction maps four slots, gives three views to the base class
 * and schedules a first bind. The layout has no variables, so binding only clears a dirty flag,
 * which invalidateAll sets and hasPendingBindings reads under the object's lock.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class ToolbarMainBinding extends ToolbarMainBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Gives the slot for each view ID. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_main, 1);
        viewIds.put(R.id.toolbar_drawer_action, 2);
        viewIds.put(R.id.haas_id_toolbar, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public ToolbarMainBinding(DataBindingComponent component, View view) {
        // Four slots: the root plus three IDs.
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIds));
    }

    private ToolbarMainBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The base parameter order differs from the slots: the text view from slot 3 comes first,
        // then the drawer action layout (slot 2) and the toolbar (slot 1).
        super(component, view, 0
                , (TextView) bindings[3]
                , (RelativeLayout) bindings[2]
                , (Toolbar) bindings[1]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and schedules the first bind.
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
