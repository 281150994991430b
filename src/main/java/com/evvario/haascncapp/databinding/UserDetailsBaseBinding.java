/*
 * Holds final references to a user details screen's views, including the binding of its included
 * toolbar. The constructor stores the views and registers that toolbar binding as contained in
 * this one, so the included views are tied to this binding.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserDetailsBaseBinding extends ViewDataBinding {

    public final TextView firstName;

    public final FrameLayout fragmentContainer;

    public final TextView lastName;

    public final TextView meLabel;

    public final UserToolbarBaseBinding toolbarUser;

    public final RelativeLayout toolbarContainer;

    protected UserDetailsBaseBinding(Object bindingComponent, View view, int localFieldCount
            , TextView firstName
            , FrameLayout fragmentContainer
            , TextView lastName
            , TextView meLabel
            , UserToolbarBaseBinding toolbarUser
            , RelativeLayout toolbarContainer
    ) {
        super(bindingComponent, view, localFieldCount);
        this.firstName = firstName;
        this.fragmentContainer = fragmentContainer;
        this.lastName = lastName;
        this.meLabel = meLabel;
        this.toolbarUser = toolbarUser;
        // Links the included toolbar's binding to this one as its parent.
        setContainedBinding(toolbarUser);
        this.toolbarContainer = toolbarContainer;
    }

}
