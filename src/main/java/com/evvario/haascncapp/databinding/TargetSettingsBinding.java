/*
 * Holds typed views for one machine row: its image, title, status, model, serial and badge-counter
 * text, plus the row container. Fields are assigned purely by parameter position. Most of the
 * parameters share the same view type, so passing two of them in the wrong order still compiles
 * and simply fills the wrong field.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the machine list row (item_machine). lay, machineAarrowId and snTextId are
 * passed in but not stored.
 */
public abstract class TargetSettingsBinding extends ViewDataBinding {

    public final ImageView machineImgId;

    public final TextView machineTitle;

    public final TextView machineStatusTextId;

    public final TextView machineModel;

    public final RelativeLayout machineItemContainer;

    public final TextView serialNumber;

    public final TextView badgeCounterTextId;

    /**
     * Six of the parameters are TextViews, so swapping any two still compiles, and the text then
     * shows in the wrong place.
     */
    protected TargetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView badgeCounterTextId, LinearLayout lay,
                                             ImageView machineAarrowId, ImageView machineImgId,
                                             RelativeLayout machineItemContainer, TextView machineModel,
                                             TextView machineStatusTextId, TextView machineTitle,
                                             TextView serialNumber, TextView snTextId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeCounterTextId = badgeCounterTextId;
        this.machineImgId = machineImgId;
        this.machineItemContainer = machineItemContainer;
        this.machineModel = machineModel;
        this.machineStatusTextId = machineStatusTextId;
        this.machineTitle = machineTitle;
        this.serialNumber = serialNumber;
    }
}
