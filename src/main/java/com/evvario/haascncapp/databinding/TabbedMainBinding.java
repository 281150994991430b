/*
 * Holds typed references to a tabbed screen's outer container, pager, tab strip and content
 * layout, plus an included notification toolbar binding. It stores all five values it is given.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class TabbedMainBinding extends ViewDataBinding {

    public final RelativeLayout mainContainer;

    public final ViewPager pager;

    public final TabLayout tabLayout;

    public final NotificationToolbarBaseBinding toolbarBinding;

    public final RelativeLayout contentLayout;

    protected TabbedMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         RelativeLayout mainContainer, ViewPager pager, TabLayout tabLayout,
                                         NotificationToolbarBaseBinding toolbarBinding,
                                         RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mainContainer = mainContainer;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        // Links the toolbar binding as a contained binding, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = contentLayout;
    }
}
