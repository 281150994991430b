/*
 * Binds the toolbar layout that other layouts include. Construction maps the tree into five slots,
 * gives the four toolbar views to the base class and schedules a bind. An including binding, such
 * as the admin view binding, forwards its invalidate and execute calls here and checks this
 * binding's pending state. With no variables, the only state is a dirty flag guarded by the
 * object's lock.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class NotificationToolbarBinding extends NotificationToolbarBaseBinding  {

    private static final IncludedLayouts includedLayouts = null;

    /**
     * Gives the slot for each view ID. Slot 0 is the root.
     */
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.toolbar_notification_main, 1);
        viewIds.put(R.id.toolbar_notification_image, 2);
        viewIds.put(R.id.toolbar_notification_text, 3);
        viewIds.put(R.id.toolbar_notification_serial, 4);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags = -1;

    public NotificationToolbarBinding(DataBindingComponent component, View view) {
        // Five slots: the root plus four IDs.
        this(component, view, mapBindings(component, view, 5, includedLayouts, viewIds));
    }

    private NotificationToolbarBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order differs from parameter order: the avatar image is slot 2, the toolbar slot 1,
        // the serial text slot 4 and the title slot 3.
        super(component, view, 0
                , (CircleImageView) bindings[2]
                , (Toolbar) bindings[1]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
        );
        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the mapping tag on the root.
        rootLayout.setTag(null);
        setRootTag(view);
        // Marks the binding dirty and requests the first bind.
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
