/*
 * Builds a MainActivityBinding that owns a nested toolbar binding. includedLayouts tells
 * mapBindings to create a binding for the toolbar layout included inside slot 1 and store it in
 * slot 2. viewIdMap places four more views in slots 3 to 6. Each lifecycle call also reaches the
 * nested binding: invalidateAll invalidates it, hasPendingBindings asks it, and executeBindings
 * runs it after clearing this binding's own flags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evvario.haasconnect.R;

public class MainActivityBindingImpl extends MainActivityBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIdMap;

    private long dirtyFlags = -1L;

    static {
        // Seven entries, one for each binding slot.
        includedLayouts = new IncludedLayouts(7);
        // Arguments: 1 is the slot of the view holding the include, {2} is the slot that receives
        // the toolbar binding, and the last array gives the layout to bind there.
        includedLayouts.setIncludes(1, new String[]{"toolbar_haas"}, new int[]{2}, new int[]{R.layout.toolbar_haas});
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.main_layout, 3);
        viewIdMap.put(R.id.tab_layout, 4);
        viewIdMap.put(R.id.pager, 5);
        viewIdMap.put(R.id.container, 6);
    }

    public MainActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Runs the nested toolbar's bindings as part of this pass. Because setContainedBinding
        // routes the toolbar's rebind requests here, this is where they are carried out.
        ViewDataBinding.executeBindingsOn(this.toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar counts as pending work for this binding too.
        if (this.toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The toolbar must be invalidated as well, since rebinding this binding only runs the
        // toolbar's bindings when the toolbar itself is dirty.
        this.toolbarBinding.invalidateAll();
        requestRebind();
    }

    private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1, for the included toolbar binding. Slot 0 is the DrawerLayout
        // root, slot 1 is the content layout, and slot 2 is the toolbar binding.
        super(bindingComponent, root, 1, (FrameLayout) bindings[6], (DrawerLayout) bindings[0], (RelativeLayout) bindings[3], (ViewPager) bindings[5], (TabLayout) bindings[4], (ToolbarMainBaseBinding) bindings[2], (RelativeLayout) bindings[1]);
        this.drawerLayout.setTag(null);
        this.contentLayout.setTag(null);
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
