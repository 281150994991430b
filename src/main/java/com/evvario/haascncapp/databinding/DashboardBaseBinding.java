/*
 * Gives the dashboard screen's binding typed, final references to the views that screen code works
 * with: the machine list, its pull-to-refresh wrapper, the layout holding machine data, the
 * empty-state layout and the add-machine icon. The concrete subclass resolves all ten views and
 * passes them in once; this class stores five of them.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class DashboardBaseBinding extends ViewDataBinding {

    public final ImageView addMachineIcon;

    public final RelativeLayout emptyDashboardLayout;

    public final RelativeLayout machineDataLayout;

    public final RecyclerView machineRecyclerView;

    public final SwipeRefreshLayout swipeContainer;

    /**
     * Arguments must follow this parameter order. The subclass takes each one from a slot whose
     * number differs from its position here.
     */
    protected DashboardBaseBinding(Object bindingComponent, View view, int localFieldCount
            , ImageView addMachineIcon
            , LinearLayout addMachineLayout
            , TextView addMachineText
            , TextView dashBoardTextEmpty
            , RelativeLayout emptyDashboardLayout
            , ImageView haasIconDashboard
            , LinearLayout linebar
            , RelativeLayout machineDataLayout
            , RecyclerView machineRecyclerView
            , SwipeRefreshLayout swipeContainer
    ) {
        super(bindingComponent, view, localFieldCount);
        this.addMachineIcon = addMachineIcon;
        this.emptyDashboardLayout = emptyDashboardLayout;
        this.machineDataLayout = machineDataLayout;
        this.machineRecyclerView = machineRecyclerView;
        this.swipeContainer = swipeContainer;
    }

}
