/*
 * Binds the layout for one machine item: a title, a model, a serial number with its label, a
 * status text, a badge counter, an image and an arrow inside a container. The views are found in
 * one pass over the tree and handed to the superclass. After that, the binding only tracks a dirty
 * flag, which invalidateAll sets, executeBindings clears and hasPendingBindings reads.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class MachineItemBinding extends TargetSettingsBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives each ID its slot in the mapped array. Slot 0 belongs to the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.machine_item_container, 1);
        viewIds.put(R.id.lay, 2);
        viewIds.put(R.id.machine_title, 3);
        viewIds.put(R.id.machine_model, 4);
        viewIds.put(R.id.sn_text_id, 5);
        viewIds.put(R.id.serial_number, 6);
        viewIds.put(R.id.badge_counter_text_id, 7);
        viewIds.put(R.id.machine_status_text_id, 8);
        viewIds.put(R.id.machine_img_id, 9);
        viewIds.put(R.id.machine_aarrow_id, 10);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts as -1 so that pending bindings are reported before the first bind.
     */
    private long dirtyFlags = -1;

    public MachineItemBinding(DataBindingComponent component, View view) {
        // Eleven slots: the root plus ten IDs.
        this(component, view, mapBindings(component, view, 11, includedLayouts, viewIds));
    }

    private MachineItemBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Arguments go in the superclass's parameter order, not in slot order. The list starts
        // with the badge counter (slot 7) and the inner layout (slot 2) and ends with slots 6 and
        // 5.
        super(component, view, 0
                , (TextView) bindings[7]
                , (LinearLayout) bindings[2]
                , (ImageView) bindings[10]
                , (ImageView) bindings[9]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[8]
                , (TextView) bindings[3]
                , (TextView) bindings[6]
                , (TextView) bindings[5]
        );
        rootLayout = (RelativeLayout) bindings[0];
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

    /**
     * The local field count passed to the superclass is 0, so there is never a field change to
     * handle here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
