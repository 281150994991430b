/*
 * Lists notification recipients, one row each showing the item's two name fields, and reports a
 * tap on a row to one registered listener together with that row's item.
 */
package com.evvario.haascncapp.adapter;

import androidx.annotation.NonNull;

import com.evvario.haascncapp.adapter.base.BindingAdapter;
import com.evvario.haascncapp.adapter.base.BindingViewHolder;
import com.evvario.haascncapp.databinding.UserItemBaseBinding;
import com.evvario.haascncapp.model.EtNotificationData;
import com.evvario.haasconnect.R;

public class NotificationAdapter extends BindingAdapter<EtNotificationData> {

    private OnNotificationClickListener listener;

    public NotificationAdapter() {
        super(R.layout.item_user, null);
    }

    public interface OnNotificationClickListener {
        void onNotificationClick(EtNotificationData notificationData);
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        EtNotificationData notificationData = getItems().get(position);
        UserItemBaseBinding binding = (UserItemBaseBinding) holder.getBinding();

        binding.firstName.setText(notificationData.getEtNotifyName());
        binding.lastName.setText(notificationData.getEtNotifyName1());

        // The lambda captures this row's item, and the listener field is read at tap time, so a
        // listener set after binding still receives taps. With none set, a tap does nothing.
        binding.rootLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNotificationClick(notificationData);
            }
        });
    }
}
