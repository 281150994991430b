/*
 * Gives typed access to the views of one activity-list row: a checkbox, the machine name, date,
 * time, serial and push text views, and the root layout. The constructor also receives three
 * container layouts but keeps none of them. Fields are filled purely by parameter position, so the
 * order callers use decides which view each field holds.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ActivityItemBinding extends ViewDataBinding {

    public final CheckBox activityItemCheckbox;

    public final TextView activityItemDate;

    public final TextView activityItemMachineName;

    public final TextView activityItemPushText;

    public final TextView activityTimeSerial;

    public final TextView activityItemTime;

    public final LinearLayout rootLayout;

    /**
     * The time view comes before the serial view in this parameter list, the reverse of the field
     * declaration order.
     */
    protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CheckBox activityItemCheckbox, LinearLayout activityItemCheckboxContainer,
                                           TextView activityItemDate, LinearLayout activityItemDateContainer,
                                           TextView activityItemMachineName, LinearLayout activityItemMachineNameContainer,
                                           TextView activityItemPushText, TextView activityItemTime,
                                           TextView activityTimeSerial, LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.activityItemCheckbox = activityItemCheckbox;
        this.activityItemDate = activityItemDate;
        this.activityItemMachineName = activityItemMachineName;
        this.activityItemPushText = activityItemPushText;
        this.activityItemTime = activityItemTime;
        this.activityTimeSerial = activityTimeSerial;
        this.rootLayout = rootLayout;
    }
}
