/*
 * Holds final references to one user item's root layout and its first-name and last-name texts,
 * filled once by a concrete subclass. The root is exposed here as a public field, so callers can
 * reach it through this type.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class UserItemBaseBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;

    public final TextView firstName;

    public final TextView lastName;

    protected UserItemBaseBinding(Object bindingComponent, View view, int localFieldCount
            , RelativeLayout rootLayout
            , TextView firstName
            , ImageView userImage
            , TextView lastName
    ) {
        super(bindingComponent, view, localFieldCount);
        this.rootLayout = rootLayout;
        this.firstName = firstName;
        this.lastName = lastName;
    }

}
