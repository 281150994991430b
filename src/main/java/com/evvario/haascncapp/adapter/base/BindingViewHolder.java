/*
 * Binds the inflated row view to its generated data-binding class once, when the holder is
 * created, so adapters can fetch that binding and cast it to their row layout's type.
 */
package com.evvario.haascncapp.adapter.base;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Basic view holder of RecyclerView for DataBinding
 */
public class BindingViewHolder extends RecyclerView.ViewHolder {

    private ViewDataBinding binding;

    public BindingViewHolder(View view) {
        super(view);
        binding = DataBindingUtil.bind(view);
    }

    public ViewDataBinding getBinding() {
        return binding;
    }
}
