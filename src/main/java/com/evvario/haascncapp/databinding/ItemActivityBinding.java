/*
 * Gives typed access to a row's checkbox, text, date and time views and its outer layout. The two
 * container layouts passed to the constructor are not kept, and every view is matched to its field
 * by parameter position only.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemActivityBinding extends ViewDataBinding {

    public final CheckBox itemActivityCheckbox;

    public final LinearLayout itemActivityLayout;

    public final TextView itemActivityDate;

    public final TextView itemActivityText;

    public final TextView itemActivityTime;

    /**
     * itemActivityLayout receives the row's root view, slot 0 in the implementation, not an inner
     * container.
     */
    protected ItemActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           LinearLayout activityItemCheckboxContainer,
                                           LinearLayout activityItemDateContainer,
                                           CheckBox itemActivityCheckbox, LinearLayout itemActivityLayout,
                                           TextView itemActivityDate, TextView itemActivityText,
                                           TextView itemActivityTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemActivityCheckbox = itemActivityCheckbox;
        this.itemActivityLayout = itemActivityLayout;
        this.itemActivityDate = itemActivityDate;
        this.itemActivityText = itemActivityText;
        this.itemActivityTime = itemActivityTime;
    }
}
