/*
 * Builds the change-target-system screen's binding on top of ActivityChangeTargetSystemBinding.
 * viewIdMap gives slots 1 to 8 to the back arrow, submit button, radio group, four radio buttons
 * and a manual-entry text field, and mapBindings fills a nine-slot array. The private constructor
 * casts those slots in the superclass's parameter order and keeps the root LinearLayout from slot
 * 0 itself. The screen declares no variables, so a rebind only clears dirtyFlags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class TargetSystemBindingImpl extends ActivityChangeTargetSystemBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    private final LinearLayout rootView;

    /**
     * All bits are set at the start, so a rebind is pending from construction.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.back_arrow_target_system, 1);
        viewIdMap.put(R.id.other_target_submit_bt, 2);
        viewIdMap.put(R.id.target_server_options_rg, 3);
        viewIdMap.put(R.id.pid_target_rb, 4);
        viewIdMap.put(R.id.piq_target_rb, 5);
        viewIdMap.put(R.id.prd_target_rb, 6);
        viewIdMap.put(R.id.other_target_rb, 7);
        viewIdMap.put(R.id.enter_target_system_manually, 8);
    }

    public TargetSystemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: the root plus the eight mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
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

    private TargetSystemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's order, not slot order: the manual-entry field (slot 8)
        // and the last radio button (slot 7) come right after the back arrow, ahead of the submit
        // button (slot 2).
        super(bindingComponent, root, 0, (ImageView) bindings[1], (EditText) bindings[8], (RadioButton) bindings[7], (AppCompatButton) bindings[2], (RadioButton) bindings[4], (RadioButton) bindings[5], (RadioButton) bindings[6], (RadioGroup) bindings[3]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules the first rebind.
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
