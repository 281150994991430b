/*
 * Fills one row per machine with its description, model, serial number, a status label, an
 * unread-notification badge and a picture chosen from the model name, and reports row taps to one
 * listener. Each bind first reads the unread count for the serial from the notification view model
 * into a field. The status switch then styles the label and calls applyStatusStyle, which reads
 * that field to show or hide the badge.
 */
package com.evvario.haascncapp.adapter;

import androidx.annotation.NonNull;

import com.evvario.haascncapp.adapter.base.BindingAdapter;
import com.evvario.haascncapp.adapter.base.BindingViewHolder;
import com.evvario.haascncapp.databinding.TargetSettingsBinding;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haasconnect.R;

public class MachineAdapter extends BindingAdapter<EtMachineData> {

    private OnMachineClickListener listener;
    private NotificationViewModel notificationViewModel;
    /**
     * Holds the unread count of the row being bound, as text. It is set in onBindViewHolder just
     * before the status switch and read by applyStatusStyle, so it only holds the right value
     * during that bind.
     */
    private String countText;

    public MachineAdapter(NotificationViewModel notificationViewModel) {
        super(R.layout.item_machine, null);
        this.notificationViewModel = notificationViewModel;
    }

    public interface OnMachineClickListener {
        void onMachineClick(EtMachineData machineData);
    }

    public void setOnMachineClickListener(OnMachineClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EtMachineData machineData = getItems().get(position);
        TargetSettingsBinding binding = (TargetSettingsBinding) holder.getBinding();

        // The same stripped serial is shown and is used as the key for the unread-count lookup.
        String serial = Utils.stripLeadingZeros(machineData.getSerial_no());
        binding.machineTitle.setText(machineData.getDescription());
        binding.machineModel.setText(machineData.getModel());
        binding.serialNumber.setText(serial);
        String model = machineData.getModel();
        countText = "" + notificationViewModel.getUnreadCount(serial);

        // With a null status neither the label nor the badge is touched, so a recycled row keeps
        // what it showed before.
        if (machineData.getStatus() != null) {
            binding.machineStatusTextId.setText(machineData.getStatus());
            // A status other than the listed ones sets the label text but leaves its background
            // and the badge as they were.
            switch (machineData.getStatus()) {
                case "ONLINE":
                case "ACTIVE":
                    binding.machineStatusTextId.setBackgroundResource(R.drawable.active);
                    applyStatusStyle(binding, R.drawable.green);
                    break;
                case "OFFLINE":
                    binding.machineStatusTextId.setBackgroundResource(R.drawable.offline);
                    applyStatusStyle(binding, R.drawable.grey);
                    break;
                case "IDLE":
                    binding.machineStatusTextId.setBackgroundResource(R.drawable.idle);
                    applyStatusStyle(binding, R.drawable.yellow);
                    break;
                case "FAULT":
                    binding.machineStatusTextId.setBackgroundResource(R.drawable.fault);
                    applyStatusStyle(binding, R.drawable.red);
                    break;
                // An empty status clears the label and passes 0, which leaves a non-zero badge
                // with no background.
                case "":
                    binding.machineStatusTextId.setText("");
                    applyStatusStyle(binding, 0);
                    break;
            }
        }

        // The first matching branch picks the picture; a model that matches none gets the default
        // vmc picture.
        if (model.startsWith("UMC")) {
            binding.machineImgId.setImageResource(R.drawable.umc);
        } else if (model.startsWith("ST") || model.startsWith("SL")) {
            binding.machineImgId.setImageResource(R.drawable.lathe);
        } else if (model.startsWith("CM")) {
            binding.machineImgId.setImageResource(R.drawable.cm);
        } else if (model.equals("DM-1") || model.equals("DT-1")) {
            binding.machineImgId.setImageResource(R.drawable.dt_one);
        } else if (model.equals("DM-2") || model.equals("DT-2")) {
            binding.machineImgId.setImageResource(R.drawable.dm_two);
        } else if (model.matches("TM-[^0-9]*[12]?[0-9]{1,2}[^0-9]")) {
            binding.machineImgId.setImageResource(R.drawable.tm_p);
        } else if (model.startsWith("EC-1600")) {
            binding.machineImgId.setImageResource(R.drawable.ec_six_hund);
        } else if (model.equals("VF-6") || model.equals("VF-7") || model.equals("VF-8") ||
                   model.equals("VF-9") || model.equals("VF-10") || model.equals("VF-11") ||
                   model.equals("VF-12")) {
            binding.machineImgId.setImageResource(R.drawable.vf_six_five_zero);
        } else if (model.equals("VF-16")) {
            binding.machineImgId.setImageResource(R.drawable.haascar);
        } else {
            binding.machineImgId.setImageResource(R.drawable.vmc);
        }

        // The listener field is read at tap time, so a listener set after binding still receives
        // taps; with none set, taps do nothing.
        binding.machineItemContainer.setOnClickListener(v -> {
            if (listener != null) {
                listener.onMachineClick(machineData);
            }
        });
    }

    // Shows the unread count badge with the status colour, or hides it when the count is zero
    private void applyStatusStyle(TargetSettingsBinding binding, int backgroundResId) {
        // A count of "0" clears the badge text and background, whatever status colour was passed.
        if (!countText.equals("0")) {
            binding.badgeCounterTextId.setText(countText);
            binding.badgeCounterTextId.setBackgroundResource(backgroundResId);
        } else {
            binding.badgeCounterTextId.setText("");
            binding.badgeCounterTextId.setBackgroundResource(0);
        }
    }
}
