/*
 * Holds typed references to the main screen's drawer, tab strip, pager and content layout, plus
 * the binding of an included toolbar. Two views passed to the constructor, a FrameLayout and an
 * inner RelativeLayout, are not kept.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

public abstract class MainActivityBinding extends ViewDataBinding {

    public final DrawerLayout drawerLayout;

    public final ViewPager pager;

    public final TabLayout tabLayout;

    public final ToolbarMainBaseBinding toolbarBinding;

    public final RelativeLayout contentLayout;

    protected MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           FrameLayout container, DrawerLayout drawerLayout,
                                           RelativeLayout mainLayout, ViewPager pager,
                                           TabLayout tabLayout, ToolbarMainBaseBinding toolbarBinding,
                                           RelativeLayout contentLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.drawerLayout = drawerLayout;
        this.pager = pager;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        // Registers the toolbar as a contained binding, so its rebind requests go through this
        // binding instead of being scheduled on their own.
        setContainedBinding(this.toolbarBinding);
        this.contentLayout = contentLayout;
    }
}
