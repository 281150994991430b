/*
 * Holds final references to a toolbar's views: a round avatar image, the toolbar itself, and two
 * text views for a title and a serial number. A concrete subclass fills them once. Bindings that
 * include this toolbar reach its views through a binding of this type.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NotificationToolbarBaseBinding extends ViewDataBinding {

    public final CircleImageView avatar;

    public final Toolbar toolbar;

    public final TextView serialText;

    public final TextView titleText;

    protected NotificationToolbarBaseBinding(Object bindingComponent, View view, int localFieldCount
            , CircleImageView avatar
            , Toolbar toolbar
            , TextView serialText
            , TextView titleText
    ) {
        super(bindingComponent, view, localFieldCount);
        this.avatar = avatar;
        this.toolbar = toolbar;
        this.serialText = serialText;
        this.titleText = titleText;
    }

}
