/*
 * Gives a list screen's binding typed, final references to its main views: the list itself, its
 * pull-to-refresh wrapper, a loading indicator and the layout shown when there is nothing to list.
 * A concrete subclass finds the views and passes them in once, so these references never change
 * for the life of the binding.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class ActivityListBaseBinding extends ViewDataBinding {

    public final RelativeLayout emptyListContainer;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final SwipeRefreshLayout swipeRefresh;

    public final RelativeLayout snLayout;

    /**
     * The views arrive already resolved. The constructor only stores them, after the library base
     * class has set up the root view and field tracking.
     */
    protected ActivityListBaseBinding(Object bindingComponent, View view, int localFieldCount
            , RelativeLayout emptyListContainer
            , ProgressBar progressBar
            , RecyclerView recyclerView
            , SwipeRefreshLayout swipeRefresh
            , ImageView allCaughtImage
            , TextView allCaughtUpText
            , RelativeLayout snLayout
    ) {
        super(bindingComponent, view, localFieldCount);
        this.emptyListContainer = emptyListContainer;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.snLayout = snLayout;
    }

}
