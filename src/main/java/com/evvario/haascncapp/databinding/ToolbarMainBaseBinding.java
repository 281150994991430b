/*
 * Holds final references to the main toolbar and the drawer action layout. A concrete subclass
 * fills them once after it has mapped the view tree, and screen code reaches these views through
 * this type.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarMainBaseBinding extends ViewDataBinding {

    public final RelativeLayout drawerAction;

    public final Toolbar toolbar;

    protected ToolbarMainBaseBinding(Object bindingComponent, View view, int localFieldCount
            , TextView haasIdText
            , RelativeLayout drawerAction
            , Toolbar toolbar
    ) {
        super(bindingComponent, view, localFieldCount);
        this.drawerAction = drawerAction;
        this.toolbar = toolbar;
    }

}
