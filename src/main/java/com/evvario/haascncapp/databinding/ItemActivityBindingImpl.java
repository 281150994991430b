/*
 * Builds an ItemActivityBinding from an inflated row. mapBindings uses viewIdMap to fill a
 * seven-slot array with the root layout in slot 0, and the private constructor casts the slots
 * into the superclass's parameter order. The layout declares no variables, so executeBindings only
 * resets the dirty flags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class ItemActivityBindingImpl extends ItemActivityBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * -1 sets every bit, so the binding reports pending work until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.item_activity_text, 1);
        viewIdMap.put(R.id.activity_item_checkbox_container, 2);
        viewIdMap.put(R.id.item_activity_checkbox, 3);
        viewIdMap.put(R.id.activity_item_date_container, 4);
        viewIdMap.put(R.id.item_activity_date, 5);
        viewIdMap.put(R.id.item_activity_time, 6);
    }

    public ItemActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: the root plus the six ids registered in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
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

    private ItemActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass signature, not slot order: the containers from slots 2
        // and 4 come first, then checkbox 3, root 0, date 5, text 1 and time 6.
        super(bindingComponent, root, 0, (LinearLayout) bindings[2], (LinearLayout) bindings[4], (CheckBox) bindings[3], (LinearLayout) bindings[0], (TextView) bindings[5], (TextView) bindings[1], (TextView) bindings[6]);
        this.itemActivityLayout.setTag(null);
        setRootTag(root);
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
