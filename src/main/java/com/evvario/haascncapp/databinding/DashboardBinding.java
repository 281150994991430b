/*
 * Binds the dashboard layout, which has no variables or observed fields. Construction maps the
 * view tree once into eleven slots, passes ten of them to the base class in its parameter order,
 * takes the root from slot 0 and schedules a bind. After that, the dirty flag is the only state.
 * invalidateAll sets it, executeBindings clears it and hasPendingBindings reports it, each under
 * the object's lock.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.evvario.haasconnect.R;

public class DashboardBinding extends DashboardBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot number for each view ID. Slot 0 is kept for the root, so the IDs run from 1
     * to 10.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.linebar, 1);
        viewIds.put(R.id.machine_data_layout, 2);
        viewIds.put(R.id.swipeContainer, 3);
        viewIds.put(R.id.machine_recycler_view, 4);
        viewIds.put(R.id.empty_dashboard_layout_id, 5);
        viewIds.put(R.id.add_machine_layout, 6);
        viewIds.put(R.id.add_machine_icon_dashboard_id, 7);
        viewIds.put(R.id.add_machine_text, 8);
        viewIds.put(R.id.dash_board_text_empty, 9);
        viewIds.put(R.id.haas_icon_dashboard_id, 10);
    }

    private final RelativeLayout rootLayout;

    /**
     * Nonzero from the start, so the binding reports pending work until its first bind runs.
     */
    private long dirtyFlags = -1;

    public DashboardBinding(DataBindingComponent component, View view) {
        // Eleven slots: the root plus the ten IDs above.
        this(component, view, mapBindings(component, view, 11, includedLayouts, viewIds));
    }

    private DashboardBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The order follows the base constructor, not the slot numbers. For example, the first
        // argument, the add-machine icon, comes from slot 7, and the last, the swipe container,
        // comes from slot 3.
        super(component, view, 0
                , (ImageView) bindings[7]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (RelativeLayout) bindings[5]
                , (ImageView) bindings[10]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[2]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag that was used to find the root during mapping.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and requests a rebind, so the first bind happens without an explicit
        // call.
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
        // The flag is set before the rebind request so the scheduled pass finds work pending.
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
