/*
 * Exposes the user list screen's own-user container, the RecyclerView and the first and last name
 * TextViews as non-null public final fields. A subclass passes the views positionally after what
 * ViewDataBinding needs. The two TextViews share a type, so swapping them still compiles but
 * points each name field at the other view.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class UserListBaseBinding extends ViewDataBinding {

    @NonNull
    public final RelativeLayout userListMeContainer;
    @NonNull
    public final RecyclerView userListRecycler;
    @NonNull
    public final TextView firstNameText;
    @NonNull
    public final TextView lastNameText;

    protected UserListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView userImageMe
        , RelativeLayout userListMeContainer
        , RecyclerView userListRecycler
        , TextView firstNameText
        , TextView lastNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.userListMeContainer = userListMeContainer;
        this.userListRecycler = userListRecycler;
        this.firstNameText = firstNameText;
        this.lastNameText = lastNameText;
    }

}
