/*
 * Binds an admin screen laid out as tabs over a pager, with an included notification toolbar.
 * Construction maps the view tree into five slots, hands the views and the toolbar's own binding
 * to the superclass, and schedules a bind. This binding's dirty flag and the toolbar binding move
 * together. Invalidating this binding invalidates the toolbar, running bindings runs the
 * toolbar's, and pending work in either one counts as pending here.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evvario.haasconnect.R;

public class AdminViewBinding extends TabbedMainBinding {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    static {
        // Five slots: 0 and 1 are relative-layout containers, 2 holds the toolbar binding, 3 the
        // tab layout and 4 the pager.
        includedLayouts = new IncludedLayouts(5);
        // Declares that the view in slot 1 includes the toolbar layout, and that the toolbar's
        // binding is stored in slot 2.
        includedLayouts.setIncludes(1
                , new String[]{"toolbar_haas_notification"}
                , new int[]{2}
                , new int[]{R.layout.toolbar_haas_notification});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tab_layout_admin_view, 3);
        viewIds.put(R.id.pager_admin_view, 4);
    }

    public AdminViewBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIds));
    }

    private AdminViewBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1
                , (RelativeLayout) bindings[0]
                , (ViewPager) bindings[4]
                , (TabLayout) bindings[3]
                , (NotificationToolbarBaseBinding) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        // Clears the mapping tags left on the two container views before marking the root as owned
        // by this binding.
        mainContainer.setTag(null);
        contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The included toolbar is a separate binding, so its pending bindings are run here as part
        // of this pass.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, so a caller checking this binding sees the
        // state of the whole tree.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks work as pending; this binding uses 2.
            dirtyFlags = 2;
        }
        // Invalidates the toolbar as well, so a full rebind reaches the included views.
        toolbarBinding.invalidateAll();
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
