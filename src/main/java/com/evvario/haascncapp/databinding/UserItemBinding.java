/*
 * Binds one user item layout. Construction maps four slots, passes the root and three views to the
 * base class, and schedules a first bind. With no variables, binding work only moves a dirty flag
 * between set and cleared.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class UserItemBinding extends UserItemBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot for each ID. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.user_item_image, 1);
        viewIds.put(R.id.user_item_first_name, 2);
        viewIds.put(R.id.user_item_last_name, 3);
    }

    private long dirtyFlags = -1;

    public UserItemBinding(DataBindingComponent component, View view) {
        // Four slots: the root, the image, the first name and the last name.
        this(component, view, mapBindings(component, view, 4, includedLayouts, viewIds));
    }

    private UserItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The root in slot 0 goes to the base class, which exposes it as rootLayout. The image
        // (slot 1) is passed between the two name texts (slots 2 and 3).
        super(component, view, 0
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
                , (TextView) bindings[3]
        );
        // Clears the root's mapping tag. The field used here was set by the base constructor.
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
