/*
 * Lists event alarms, one row each with the alarm's description and a checkbox, and passes
 * checkbox taps to a single registered listener. The box starts checked only when the alarm's
 * active flag is exactly "X". A tap hands over the alarm together with "X" or an empty string for
 * the box's new state, and the adapter itself never changes the alarm.
 */
package com.evvario.haascncapp.adapter;

import androidx.annotation.NonNull;

import com.evvario.haascncapp.adapter.base.BindingAdapter;
import com.evvario.haascncapp.adapter.base.BindingViewHolder;
import com.evvario.haascncapp.databinding.ProgramItemBinding;
import com.evvario.haascncapp.model.EtEventAlarm;
import com.evvario.haasconnect.R;

public class EventAlarmAdapter extends BindingAdapter<EtEventAlarm> {

    private OnAlarmCheckedListener listener;

    public EventAlarmAdapter() {
        super(R.layout.item_event, null);
    }

    public interface OnAlarmCheckedListener {
        void onAlarmChecked(EtEventAlarm alarm, String status);
    }

    public void setOnAlarmCheckedListener(OnAlarmCheckedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EtEventAlarm alarm = getItems().get(position);
        ProgramItemBinding binding = (ProgramItemBinding) holder.getBinding();
        binding.programText.setText(alarm.getAlarmDescription());
        // A null flag, or any value other than "X", shows the box unchecked.
        binding.programCheckbox.setChecked(alarm.getActive() != null && alarm.getActive().equals("X"));
        binding.programCheckbox.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAlarmChecked(alarm, binding.programCheckbox.isChecked() ? "X" : "");
            }
        });
    }
}
