/*
 * Holds final references to a user toolbar and its title and serial texts, filled once by a
 * concrete subclass. The user details binding reaches the included toolbar's views through this
 * type.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class UserToolbarBaseBinding extends ViewDataBinding {

    public final Toolbar toolbar;

    public final TextView serialText;

    public final TextView titleText;

    protected UserToolbarBaseBinding(Object bindingComponent, View view, int localFieldCount
            , Toolbar toolbar
            , TextView serialText
            , TextView titleText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = toolbar;
        this.serialText = serialText;
        this.titleText = titleText;
    }

}
