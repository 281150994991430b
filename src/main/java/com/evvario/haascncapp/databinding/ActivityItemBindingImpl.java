/*
 * Builds an ActivityItemBinding from an inflated row. viewIdMap assigns each view id a slot,
 * mapBindings fills a ten-slot array from the view tree with the root in slot 0, and the private
 * constructor casts those slots into the superclass arguments. The layout declares no variables,
 * so a rebind only clears the dirty flags and never touches a view.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class ActivityItemBindingImpl extends ActivityItemBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.activity_item_machine_name_container, 1);
        viewIdMap.put(R.id.activity_item_machine_name, 2);
        viewIdMap.put(R.id.activity_time_serial, 3);
        viewIdMap.put(R.id.activity_item_push_text, 4);
        viewIdMap.put(R.id.activity_item_checkbox_container, 5);
        viewIdMap.put(R.id.activity_item_checkbox, 6);
        viewIdMap.put(R.id.activity_item_date_container, 7);
        viewIdMap.put(R.id.activity_item_date, 8);
        viewIdMap.put(R.id.activity_item_time, 9);
    }

    public ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The size 10 is one more than the highest slot in viewIdMap, which leaves slot 0 for the
        // root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private ActivityItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots must line up with viewIdMap, or the casts fail at construction; for example, slot
        // 9 is the time view and slot 3 is the serial view, passed in that order.
        super(bindingComponent, root, 0, (CheckBox) bindings[6], (LinearLayout) bindings[5], (TextView) bindings[8], (LinearLayout) bindings[7], (TextView) bindings[2], (LinearLayout) bindings[1], (TextView) bindings[4], (TextView) bindings[9], (TextView) bindings[3], (LinearLayout) bindings[0]);
        // Clears the tag on the root view that mapBindings has already read.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind, so executeBindings runs once after
        // construction.
        invalidateAll();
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
