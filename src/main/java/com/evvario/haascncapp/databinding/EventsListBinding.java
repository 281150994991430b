/*
 * Binds the events-list layout, a root LinearLayout holding one RecyclerView, and exposes that
 * RecyclerView through the inherited recyclerView field. The public constructor asks mapBindings
 * for a two-slot array, with the root in slot 0 and the view with id events_list_recycler in slot
 * 1. The private constructor then hands slot 1 to the base class. No variables or observed fields
 * are bound, so the invalidateAll, requestRebind and executeBindings cycle only sets and clears
 * mDirtyFlags.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evvario.haasconnect.R;

public class EventsListBinding extends RecyclerViewBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS;
    static {
        INCLUDES = null;
        VIEWS = new SparseIntArray();
        // Index 1 is the slot the private constructor casts to RecyclerView, so the view with this
        // id must be a RecyclerView.
        VIEWS.put(R.id.events_list_recycler, 1);
    }

    private final LinearLayout mboundView0;

    public EventsListBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 2 is root slot 0 plus the single VIEWS entry.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, INCLUDES, VIEWS));
    }
    private EventsListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value 1 marks one pending rebind, so hasPendingBindings returns true until
                // executeBindings runs.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id is reported as accepted and the value is ignored, because
        // executeBindings reads nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting to 0 is what makes hasPendingBindings return false once the scheduled
            // rebind has run.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
