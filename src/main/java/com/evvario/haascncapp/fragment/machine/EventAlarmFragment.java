/*
 * Lists a machine's event alarms from MachineDataViewModel, which is scoped to the host activity.
 * A checked change on any row forwards that alarm's serial number, notify type, alarm number, new
 * status and description to setEventAlarm, but only when AccessManager allows it. Otherwise an
 * offline toast is shown and the view model is not called. The list itself arrives through
 * LiveData observed in onCreateView.
 */
package com.evvario.haascncapp.fragment.machine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvario.haasconnect.R;
import com.evvario.haascncapp.adapter.EventAlarmAdapter;
import com.evvario.haascncapp.databinding.RecyclerViewBinding;
import com.evvario.haascncapp.utils.AccessManager;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.MachineDataViewModel;

public class EventAlarmFragment extends Fragment {

    private RecyclerViewBinding binding;
    private MachineDataViewModel viewModel;
    /**
     * Created once per view and checked on every checked change before any call to the view model.
     */
    private AccessManager connectionHelper;
    private EventAlarmAdapter adapter;

    private void observeEventAlarms() {
        viewModel.getAlarms().observe(getViewLifecycleOwner(), items -> {
            // Update the cached copy of the events in the adapter.
            adapter.setItems(items);

        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_events, container, false);
        // Scoped to getActivity(), so any fragment passing the same owner gets this same instance.
        viewModel = ViewModelProviders.of(getActivity()).get(MachineDataViewModel.class);
        connectionHelper = new AccessManager(getActivity());

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new EventAlarmAdapter();
        // status is the new value from the row; the alarm's own active field is not read here.
        adapter.setOnAlarmCheckedListener((alarm, status) -> {
            if (connectionHelper.isAllowed())
                viewModel.setEventAlarm(alarm.getNotificationSerialNo(), alarm.getNotifyType(), alarm.getEventAlarmNo(), status, alarm.getAlarmDescription());
            else {
                Utils.showOfflineToastDefault(getActivity());
            }
        });
        binding.recyclerView.setAdapter(adapter);
        // Observing starts after the adapter is created, because the callback calls
        // adapter.setItems.
        observeEventAlarms();

        return binding.getRoot();

    }

}
