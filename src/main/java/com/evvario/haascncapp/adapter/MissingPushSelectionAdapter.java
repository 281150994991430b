/*
 * Lists missed push messages with their text and formatted date and time, and lets the user pick
 * rows. A long press reports the item to a listener. In selection mode each row shows a checkbox,
 * and every change of a box stores the flag on the item and hands all selected items to the
 * machine-data view model as pending pushes.
 */
package com.evvario.haascncapp.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.evvario.haascncapp.adapter.base.BindingAdapter;
import com.evvario.haascncapp.adapter.base.BindingViewHolder;
import com.evvario.haascncapp.databinding.ItemActivityBinding;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.MachineDataViewModel;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haasconnect.R;

import java.util.ArrayList;
import java.util.List;

public class MissingPushSelectionAdapter extends BindingAdapter<MissingPushData> {
    private OnItemLongClickListener longClickListener;
    /**
     * Read while binding to show or hide each row's checkbox; rows only follow a change once
     * setSelectionMode rebinds them.
     */
    private boolean selectionMode;
    private MachineDataViewModel viewModel;

    public MissingPushSelectionAdapter(MachineDataViewModel viewModel) {
        super(R.layout.item_activity_machine, null);
        this.viewModel = viewModel;
    }

    /**
     * Private here, since only the checkbox listener uses it; it scans every item afresh on each
     * call.
     */
    private List<MissingPushData> getSelectedItems() {
        List<MissingPushData> selectedItems = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItems().get(i).isSelected()) {
                selectedItems.add(getItems().get(i));
            }
        }
        return selectedItems;
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(MissingPushData item);
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Turning the mode off clears every item's flag, and turning it on keeps them. All rows rebind
     * so checkbox visibility follows.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            for (int i = 0; i < getItemCount(); i++) {
                getItems().get(i).setSelected(false);
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        MissingPushData missingPushData = getItems().get(position);
        ItemActivityBinding binding = (ItemActivityBinding) holder.getBinding();
        // Removes CRLF line breaks so the message reads as one line.
        binding.itemActivityText.setText(missingPushData.getPushMessage().replace("\r\n", ""));
        // If formatting throws, the date and time views keep what the recycled row last showed.
        try {
            String actualDate = Utils.formatDate(binding.getRoot().getContext(), missingPushData.getDateTime());
            String actualTime = Utils.formatTime(missingPushData.getDateTime());
            binding.itemActivityDate.setText(actualDate);
            binding.itemActivityTime.setText(actualTime);
        } catch (Exception e) {
            e.printStackTrace();
        }

        binding.itemActivityLayout.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onItemLongClick(missingPushData);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        binding.itemActivityCheckbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // A recycled row still holds the former item's listener, so it goes before setChecked.
        binding.itemActivityCheckbox.setOnCheckedChangeListener(null);
        binding.itemActivityCheckbox.setChecked(missingPushData.isSelected());
        binding.itemActivityCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            missingPushData.setSelected(isChecked);
            // Each toggle rebuilds the whole selection, so the view model gets the full current
            // set, not the single change.
            viewModel.setPendingPushes(getSelectedItems());
        });
    }
}
