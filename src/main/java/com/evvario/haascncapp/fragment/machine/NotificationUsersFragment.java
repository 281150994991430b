/*
 * Shows who is notified for the machine held in the activity-scoped MachineDataViewModel: one own
 * row, filled with the names stored in AdminPreferences, and a list of the other users from
 * getNotifications. Both the own row and the list items open EditUserDetailsActivity through
 * createIntent, passing the machine's description and serial number from getMachineData.
 */
package com.evvario.haascncapp.fragment.machine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvario.haasconnect.R;
import com.evvario.haascncapp.activity.EditUserDetailsActivity;
import com.evvario.haascncapp.adapter.NotificationAdapter;
import com.evvario.haascncapp.databinding.UserListBaseBinding;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.viewmodel.MachineDataViewModel;
import com.evvario.haascncapp.model.EtNotificationData;

public class NotificationUsersFragment extends Fragment {

    private UserListBaseBinding binding;
    private MachineDataViewModel viewModel;
    private NotificationAdapter adapter;

    private void observeUsers() {
        // Each emission replaces the adapter's items, and updates stop once the view is destroyed.
        viewModel.getNotifications().observe(getViewLifecycleOwner(), items -> {
                // Update the cached copy of the users in the adapter.
                adapter.setItems(items);

        });
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_users_list, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(MachineDataViewModel.class);

        binding.userListRecycler.setHasFixedSize(true);
        binding.userListRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.userListRecycler.setItemAnimator(new DefaultItemAnimator());
        adapter = new NotificationAdapter();
        // A tapped user opens the editor as another user (user_me 0), with the machine's
        // description and serial number.
        adapter.setOnNotificationClickListener(data -> {
            // getMachineData() is read at tap time rather than at setup, so the intent carries
            // whichever machine the shared view model holds when the user taps.
            startActivity(EditUserDetailsActivity.createIntent(getActivity(), 0, data,
                    viewModel.getMachineData().getDescription(), viewModel.getMachineData().getSerial_no()));
        });
        binding.userListRecycler.setAdapter(adapter);
        // The name fields are filled once per onCreateView, so later changes in AdminPreferences
        // appear only after the view is recreated.
        binding.firstNameText.setText(AdminPreferences.getInstance(getActivity()).getFirstName());
        binding.lastNameText.setText(AdminPreferences.getInstance(getActivity()).getLastName());
        observeUsers();

        // The "me" row always opens the editor as user_me 1. It does nothing while findNotification
        // returns null.
        binding.userListMeContainer.setOnClickListener(v -> {
            // findNotification is asked at every tap, so the row becomes usable as soon as the
            // view model can supply a match.
            EtNotificationData notificationData = viewModel.findNotification();
            if (notificationData == null) return;
            startActivity(EditUserDetailsActivity.createIntent(getActivity(), 1, notificationData, viewModel.getMachineData().getDescription(),
                    viewModel.getMachineData().getSerial_no()));
        });

        return binding.getRoot();

    }

}
