/*
 * Binds the user details layout, which includes a user toolbar layout. Construction maps seven
 * slots, passes the views and the toolbar's binding to the base class, and schedules a bind. This
 * binding and the toolbar's stay in step: invalidateAll invalidates both, executeBindings runs the
 * toolbar's bindings after clearing its own flag, and hasPendingBindings is true if either has
 * work.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evvario.haasconnect.R;

public class UserDetailsBinding extends UserDetailsBaseBinding  {

    private static final IncludedLayouts includedLayouts;

    private static final SparseIntArray viewIds;

    private long dirtyFlags = -1;

    private final RelativeLayout rootLayout;

    static {
        // Seven slots: 0 is the root, 1 the container holding the include, 2 the toolbar binding,
        // and 3 to 6 the mapped IDs.
        includedLayouts = new IncludedLayouts(7);
        // Declares that the view in slot 1 includes the user toolbar layout, and that the
        // toolbar's binding goes into slot 2.
        includedLayouts.setIncludes(1
                , new String[]{"toolbar_haas_user"}
                , new int[]{2}
                , new int[]{R.layout.toolbar_haas_user});
        viewIds = new SparseIntArray();
        viewIds.put(R.id.me, 3);
        viewIds.put(R.id.first_name_id, 4);
        viewIds.put(R.id.last_name_id, 5);
        viewIds.put(R.id.fragment_container_details, 6);
    }

    public UserDetailsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 7, includedLayouts, viewIds));
    }

    private UserDetailsBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 1
                , (TextView) bindings[4]
                , (FrameLayout) bindings[6]
                , (TextView) bindings[5]
                , (TextView) bindings[3]
                , (UserToolbarBaseBinding) bindings[2]
                , (RelativeLayout) bindings[1]
        );
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        // The toolbar container was also found by its mapping tag, so that tag is cleared too.
        toolbarContainer.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
        // The toolbar is a separate binding, so its pending bindings are run within this pass.
        ViewDataBinding.executeBindingsOn(toolbarUser);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending toolbar work also counts as pending here.
        if (toolbarUser.hasPendingBindings()) {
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
        // Invalidates the toolbar as well, so a full rebind covers the included views.
        toolbarUser.invalidateAll();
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
