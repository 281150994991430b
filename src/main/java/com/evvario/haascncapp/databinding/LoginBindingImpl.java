/*
 * Builds a LoginBinding from the inflated login screen. viewIdMap gives eleven view ids the slots
 * 1 to 11, and mapBindings fills a twelve-slot array from the view tree. The private constructor
 * casts each slot to the view type the superclass expects, while slot 0, the root LinearLayout, is
 * kept here. The layout declares no variables, so the dirty flags are the only state a rebind
 * changes.
 */
package com.evvario.haascncapp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;

import com.evvario.haasconnect.R;

public class LoginBindingImpl extends LoginBinding {

    private static final IncludedLayouts includedLayouts = null;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    /**
     * The screen's root view from slot 0, held here so its tag can be cleared.
     */
    private final LinearLayout rootView;

    /**
     * All bits are set at the start, so hasPendingBindings reports true before the first rebind.
     */
    private long dirtyFlags = -1L;

    static {
        viewIdMap.put(R.id.haas_connect_logo_rlayout, 1);
        viewIdMap.put(R.id.linear, 2);
        viewIdMap.put(R.id.haas_connect_logo_iv, 3);
        viewIdMap.put(R.id.haas_connect_textId, 4);
        viewIdMap.put(R.id.haas_connect_change_target_settings_iv, 5);
        viewIdMap.put(R.id.email_id_edit_text, 6);
        viewIdMap.put(R.id.email_id_text, 7);
        viewIdMap.put(R.id.password_id_edit_text, 8);
        viewIdMap.put(R.id.login_button, 9);
        viewIdMap.put(R.id.signupId, 10);
        viewIdMap.put(R.id.app_version_number, 11);
    }

    public LoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 12 is the root slot plus the eleven mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includedLayouts, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    private LoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot must hold the type it is cast to, or construction throws ClassCastException;
        // for example, slot 11 must be a TextView for the version label.
        super(bindingComponent, root, 0, (TextView) bindings[11], (AppCompatEditText) bindings[6], (AppCompatTextView) bindings[7], (ImageView) bindings[5], (ImageView) bindings[3], (RelativeLayout) bindings[1], (AppCompatTextView) bindings[4], (LinearLayout) bindings[2], (AppCompatButton) bindings[9], (AppCompatEditText) bindings[8], (AppCompatButton) bindings[10]);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and schedules a rebind, so executeBindings runs once after
        // construction.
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
