/*
 * Exposes a program row's checkbox and label. The RelativeLayout container passed to the
 * constructor is not stored.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ProgramItemBinding extends ViewDataBinding {

    public final CheckBox programCheckbox;

    public final TextView programText;

    /**
     * Arguments map to fields by position: the checkbox first, then the unused container, then the
     * label.
     */
    protected ProgramItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CheckBox programCheckBox, RelativeLayout programContainer,
                                          TextView programText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.programCheckbox = programCheckBox;
        this.programText = programText;
    }
}
