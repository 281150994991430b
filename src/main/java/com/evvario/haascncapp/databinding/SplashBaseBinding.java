/*
 * Base class for the splash layout's binding. Its constructor hands the binding component, root
 * view and local field count to the library base class.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class SplashBaseBinding extends ViewDataBinding {

    protected SplashBaseBinding(Object bindingComponent, View view, int localFieldCount
            , TextView hassIdText
            , ImageView splashImage
    ) {
        super(bindingComponent, view, localFieldCount);

    }

}
