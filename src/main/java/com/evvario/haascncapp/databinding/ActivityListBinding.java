/*
 * Binds the list screen layout. At construction it walks the inflated view tree once, fills the
 * base class's view fields from the resulting slots, marks the root as owned by this binding and
 * schedules a first bind. The layout has no variables or observed fields, so a bind pass only
 * clears a dirty flag. invalidateAll sets that flag and hasPendingBindings reads it, each under
 * the object's lock.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvario.haasconnect.R;

public class ActivityListBinding extends ActivityListBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Maps each view ID to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the IDs take slots 1 to 7.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.activity_list_progress, 1);
        viewIds.put(R.id.activity_empty_list_container, 2);
        viewIds.put(R.id.all_caught_img_id, 3);
        viewIds.put(R.id.all_caught_up_textView, 4);
        viewIds.put(R.id.machine_list_sn_layout, 5);
        viewIds.put(R.id.activity_swipe_to_refresh, 6);
        viewIds.put(R.id.activity_list_recycler, 7);
    }

    private final RelativeLayout rootLayout;

    /**
     * Starts nonzero so a new binding reports pending work. invalidateAll sets it to 1 and
     * executeBindings clears it to 0.
     */
    private long dirtyFlags = -1;

    public ActivityListBinding(DataBindingComponent component, View view) {
        // The array has 8 slots: the root at 0 plus the seven IDs mapped above.
        this(component, view, mapBindings(component, view, 8, includedLayouts, viewIds));
    }

    private ActivityListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not in slot order. For
        // example, the empty-list container comes from slot 2 and the recycler view from slot 7. A
        // local field count of zero means no observable fields are tracked.
        super(component, view, 0
                , (RelativeLayout) bindings[2]
                , (ProgressBar) bindings[1]
                , (RecyclerView) bindings[7]
                , (SwipeRefreshLayout) bindings[6]
                , (ImageView) bindings[3]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[5]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // The root was found by the tag that mapBindings reads. Clearing that mapping tag leaves
        // the view's tag free.
        rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(view);
        // Marks everything dirty and asks the library to schedule the first bind, so no explicit
        // call is needed.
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
        // The rebind is requested after the flag is set, so the scheduled pass finds work pending.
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
