/*
 * Base class for the binding of a layout with two text views inside a relative layout. Its
 * constructor forwards the component, root view and local field count to the library base class.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {

    protected TextPairBaseBinding(Object bindingComponent, View view, int localFieldCount
            , TextView firstText
            , TextView secondText
            , RelativeLayout pairLayout
    ) {
        super(bindingComponent, view, localFieldCount);

    }

}
