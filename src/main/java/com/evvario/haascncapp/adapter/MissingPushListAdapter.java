/*
 * Lists missed push messages with their text, serial, the machine name looked up from the
 * notification view model, and the formatted date and time, and lets the user pick rows for
 * deletion. A long press reports the item to a listener. In selection mode each row shows a
 * checkbox, and each change of a box stores the flag on the item and hands every selected item to
 * the view model as pending deletes.
 */
package com.evvario.haascncapp.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.evvario.haascncapp.adapter.base.BindingAdapter;
import com.evvario.haascncapp.adapter.base.BindingViewHolder;
import com.evvario.haascncapp.databinding.ActivityItemBinding;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haascncapp.model.MissingPushData;
import com.evvario.haasconnect.R;

import java.util.ArrayList;
import java.util.List;

public class MissingPushListAdapter extends BindingAdapter<MissingPushData> {

    private OnPushLongClickListener longClickListener;
    /**
     * Read while binding to show or hide the checkbox; rows only follow a change once
     * setSelectionMode rebinds them.
     */
    private boolean selectionMode;
    private NotificationViewModel viewModel;

    public MissingPushListAdapter(NotificationViewModel viewModel) {
        super(R.layout.item_activity, null);
        this.viewModel = viewModel;
    }

    public interface OnPushLongClickListener {
        void onPushLongClick(MissingPushData item);
    }

    public void setOnPushLongClickListener(OnPushLongClickListener listener) {
        this.longClickListener = listener;
    }

    /**
     * Builds a new list on each call by scanning every item's selected flag, keeping list order.
     */
    public List<MissingPushData> getSelectedItems() {
        List<MissingPushData> selectedItems = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            if (getItems().get(i).isSelected()) {
                selectedItems.add(getItems().get(i));
            }
        }
        return selectedItems;
    }

    /**
     * Turning the mode on keeps earlier selections, and turning it off clears every flag. Either
     * way all rows rebind, so the checkboxes appear or vanish.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        if (!selectionMode) {
            // Deselect all items if selection mode is disabled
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
        ActivityItemBinding binding = (ActivityItemBinding) holder.getBinding();
        // Removes CRLF line breaks so the message reads as one line.
        binding.activityItemPushText.setText(missingPushData.getPushMessage().replace("\r\n", ""));
        binding.activityTimeSerial.setText(missingPushData.getSerialNumber());
        String machineName = viewModel.getMachineDescription(missingPushData.getSerialNumber());
        binding.activityItemMachineName.setText(machineName);

        // If formatting throws, the date and time views keep whatever the recycled row last
        // showed.
        try {
            String actualDate = Utils.formatDate(binding.getRoot().getContext(), missingPushData.getDateTime());
            String actualTime = Utils.formatTime(missingPushData.getDateTime());
            binding.activityItemDate.setText(actualDate);
            binding.activityItemTime.setText(actualTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        binding.rootLayout.setOnLongClickListener(v -> {
            if (longClickListener != null) {
                longClickListener.onPushLongClick(missingPushData);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });

        binding.activityItemCheckbox.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
        // A recycled row still holds the former item's listener, so it goes before setChecked.
        binding.activityItemCheckbox.setOnCheckedChangeListener(null);
        binding.activityItemCheckbox.setChecked(missingPushData.isSelected());
        binding.activityItemCheckbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            missingPushData.setSelected(isChecked);
            // Each toggle rebuilds the whole selection, so the view model receives the full
            // current set, not the single change.
            viewModel.setPendingDeletes(getSelectedItems());
        });
    }
}
