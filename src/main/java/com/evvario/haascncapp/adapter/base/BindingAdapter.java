/*
 * Inflates one fixed layout per row and holds the item list. Subclasses override onBindViewHolder,
 * call super, and then read their item by position and cast the holder's binding to their own
 * type.
 */
package com.evvario.haascncapp.adapter.base;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Basic adapter of RecyclerView for DataBinding
 */
public class BindingAdapter<T> extends RecyclerView.Adapter<BindingViewHolder> {

    /**
     * The empty-list default is replaced by the constructor argument, which may be null;
     * getItemCount then reports 0 until setItems supplies a list.
     */
    private List<T> items = new ArrayList<>();
    private Integer layoutResId;

    public BindingAdapter(Integer layoutResId, List<T> items) {
        this.layoutResId = layoutResId;
        this.items = items;
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public BindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A null layout id fails when the first row is created, not at construction.
        if (layoutResId == null) {
            throw new RuntimeException("Please, attach item layout");
        }
        return new BindingViewHolder(LayoutInflater.from(parent.getContext()).inflate(
                layoutResId, parent, false)
        );
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {}

    @Override
    public int getItemCount() {
        if (getItems() != null) {
            return getItems().size();
        }
        return 0;
    }
}
