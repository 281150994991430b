/*
 * Binds a sign-up screen that holds one web view in a linear layout root. Construction maps two
 * slots, passes the web view to the base class and schedules a bind. With no variables, binding
 * work only resets a dirty flag.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class SignupWebViewBinding extends WebViewBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.web_view_signup, 1);
    }

    private final LinearLayout rootLayout;

    /**
     * Nonzero at creation, so pending work is reported until the first bind.
     */
    private long dirtyFlags = -1;

    public SignupWebViewBinding(DataBindingComponent component, View view) {
        // Two slots: the root at 0 and the web view at 1.
        this(component, view, mapBindings(component, view, 2, includedLayouts, viewIds));
    }

    private SignupWebViewBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (WebView) bindings[1]
        );
        rootLayout = (LinearLayout) bindings[0];
        // Clears the mapping tag on the root before marking the root as owned by this binding.
        rootLayout.setTag(null);
        setRootTag(view);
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
        // Called after the flag is set, so the scheduled pass finds work pending.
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
