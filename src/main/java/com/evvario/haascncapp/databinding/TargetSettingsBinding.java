package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Typed views for the target settings screen. titleTextLayout, addImage and typeText are passed in
 * but not stored.
 */
public abstract class TargetSettingsBinding extends ViewDataBinding {

    public final ImageView backArrowImage;

    public final TextView dateText;

    public final TextView nameText;

    public final TextView serialText;

    public final RelativeLayout targetListLayout;

    public final TextView timeText;

    public final TextView titleText;

    /**
     * Any implementation must pass views in this parameter order.
     */
    protected TargetSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                             TextView titleText, LinearLayout titleTextLayout,
                                             ImageView addImage, ImageView backArrowImage,
                                             RelativeLayout targetListLayout, TextView serialText,
                                             TextView nameText, TextView dateText, TextView timeText,
                                             TextView typeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.backArrowImage = backArrowImage;
        this.targetListLayout = targetListLayout;
        this.serialText = serialText;
        this.nameText = nameText;
        this.dateText = dateText;
        this.timeText = timeText;
    }
}
