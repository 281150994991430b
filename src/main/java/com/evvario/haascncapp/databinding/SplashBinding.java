/*
 * Binds the splash layout: an image and a text view under a relative layout root. Construction
 * maps three slots, calls the base constructor and schedules a first bind. After that, the binding
 * keeps only a dirty flag, which invalidateAll sets and executeBindings clears, both under the
 * object's lock.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class SplashBinding extends SplashBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;
    /**
     * Gives the slot for each ID. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.splash_img_id, 1);
        viewIds.put(R.id.hassId, 2);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1;

    public SplashBinding(DataBindingComponent component, View view) {
        // Three slots: the root, the image at 1 and the text at 2.
        this(component, view, mapBindings(component, view, 3, includedLayouts, viewIds));
    }

    private SplashBinding(DataBindingComponent component, View view, Object[] bindings) {
        // The text (slot 2) is passed before the image (slot 1) to match the base constructor's
        // parameter order.
        super(component, view, 0
                , (TextView) bindings[2]
                , (ImageView) bindings[1]
        );
        rootLayout = (RelativeLayout) bindings[0];
        // Clears the mapping tag on the root.
        rootLayout.setTag(null);
        setRootTag(view);
        // Sets the dirty flag and schedules the first bind.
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
