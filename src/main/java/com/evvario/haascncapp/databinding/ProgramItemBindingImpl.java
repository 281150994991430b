/*
 * Builds a ProgramItemBinding from an inflated row. mapBindings uses viewIdMap to fill a four-slot
 * array, and the root LinearLayout in slot 0 is kept privately. The container, label and checkbox
 * slots are cast into the superclass constructor. The layout declares no variables, so a rebind
 * only resets dirtyFlags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class ProgramItemBindingImpl extends ProgramItemBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final LinearLayout rootView;

    /**
     * -1 sets every bit, so the row reports pending bindings until executeBindings first runs.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.program_container, 1);
        viewIdMap.put(R.id.program_text, 2);
        viewIdMap.put(R.id.program_checkbox, 3);
    }

    public ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includedLayouts, viewIdMap));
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

    private ProgramItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first because the superclass takes the checkbox before the container
        // (slot 1) and the label (slot 2).
        super(bindingComponent, root, 0, (CheckBox) bindings[3], (RelativeLayout) bindings[1], (TextView) bindings[2]);
        this.rootView = (LinearLayout) bindings[0];
        // Clears the root view's tag once mapBindings has read it.
        this.rootView.setTag(null);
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
