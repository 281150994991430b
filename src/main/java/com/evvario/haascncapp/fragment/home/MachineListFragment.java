/*
 * Shows the machine list held by the activity-scoped NotificationViewModel, switching between a
 * list layout and an empty-dashboard layout. onCreateView wires the RecyclerView, the swipe
 * control and the add-machine button. onResume and a swipe both call loadMachines, which observes
 * the view model's machine data. A progress dialog is shown only on the onResume path, and it is
 * dismissed when either a list or a null result arrives. Each load and each machine tap is gated
 * by isAccessAllowed, and a toast is shown when access is refused.
 */
package com.evvario.haascncapp.fragment.home;

import android.app.ProgressDialog;
import android.content.Intent;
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
import com.evvario.haascncapp.activity.NotificationsActivity;
import com.evvario.haascncapp.activity.WebUrlActivity;
import com.evvario.haascncapp.adapter.MachineAdapter;
import com.evvario.haascncapp.databinding.DashboardBaseBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;

public class MachineListFragment extends Fragment {

    private DashboardBaseBinding binding;
    private NotificationViewModel viewModel;
    /**
     * Assigned only when loadMachines runs with isRefresh false; the observer dismisses whatever
     * dialog this field currently holds.
     */
    private ProgressDialog progressDialog;
    private MachineAdapter adapter;

    /**
     * isRefresh true means the swipe control already shows its own spinner, so no dialog is
     * created; onResume passes false, so a dialog is shown.
     */
    private void loadMachines(boolean isRefresh) {
        if (!isRefresh) {
            // If showing the dialog throws either of these exceptions, the exception is only
            // logged and the load continues, leaving progressDialog as it was.
            try {
                progressDialog = Dialogs.showProgressDialog(getActivity());
            } catch (NullPointerException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }

        // Observing with getViewLifecycleOwner() ties the callback to the fragment's view, so
        // updates stop once the view is destroyed.
        viewModel.loadMachines().observe(getViewLifecycleOwner(), machineData -> {
            // A null result is treated as a failed load: the dialog closes and a connectivity
            // toast appears, while both layouts keep their previous visibility.
            if (machineData != null) {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // For an empty list the adapter is not updated, so it keeps whatever items it held
                // before; only the visible layout changes.
                if (machineData.size() == 0) {
                    binding.machineDataLayout.setVisibility(View.GONE);
                    binding.emptyDashboardLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.machineDataLayout.setVisibility(View.VISIBLE);
                    binding.emptyDashboardLayout.setVisibility(View.GONE);
                    adapter.setItems(machineData);
                    // The listener is set again on every non-empty delivery. A null item is
                    // ignored, and an allowed tap stops the swipe spinner and opens
                    // NotificationsActivity with the tapped machine as the Serializable extra
                    // "machine".
                    adapter.setOnMachineClickListener(etMachineData -> {
                        if (etMachineData == null) return;
                        if (viewModel.isAccessAllowed()) {
                            binding.swipeContainer.setRefreshing(false);
                            Intent intent = new Intent(getActivity(), NotificationsActivity.class);
                            intent.putExtra("machine", etMachineData);
                            startActivity(intent);
                        } else {
                            Utils.showToast(getActivity(), "Check Your Internet Connection!");
                        }
                    });
                    // This feeds getRefreshState below, which stops the swipe spinner and calls
                    // notifyDataSetChanged() on the adapter.
                    viewModel.signalRefresh();
                }
            } else {
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Utils.showToast(getActivity(), "Check Your Internet Connection!");
            }
        });
    }


    private void initViewModel() {
        try {
            // Scoped to the host activity, so every fragment that asks the same activity for
            // NotificationViewModel receives this same instance.
            viewModel = ViewModelProviders.of(getActivity()).get(NotificationViewModel.class);
        } catch (Exception exception) {
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if (viewModel.isAccessAllowed()) {
            loadMachines(false);
        } else {
            Utils.showOfflineToastDefault(getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_dashboard, container, false);
        initViewModel();

        // setHasFixedSize tells RecyclerView that content changes do not alter its own size, so it
        // can skip re-measuring itself.
        binding.machineRecyclerView.setHasFixedSize(true);
        binding.machineRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.machineRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter must exist before loadMachines runs, because the data observer calls
        // setItems on it; onResume comes after onCreateView, so this order holds.
        adapter = new MachineAdapter(viewModel);
        binding.machineRecyclerView.setAdapter(adapter);

        // SwipeRefreshLayout
        binding.swipeContainer.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // The spinner is stopped at once, and loadMachines(true) reloads the list without a
        // progress dialog.
        binding.swipeContainer.setOnRefreshListener(() -> {
            binding.swipeContainer.setRefreshing(false);
            if (viewModel.isAccessAllowed()) {
                loadMachines(true);
            } else {
                binding.swipeContainer.setRefreshing(false);
                Utils.showOfflineToastDefault(getActivity());
            }
        });

        binding.addMachineIcon.setOnClickListener(v -> {
            Intent registrationIntent = new Intent(getActivity(), WebUrlActivity.class);
            // ApiEndpoints resolves the add-machine URL, and WebUrlActivity receives it under the
            // "web_url" extra.
            registrationIntent.putExtra("web_url", ApiEndpoints.getInstance(requireContext()).getEndpointUrl(ApiEndpoints.ApiEndpoint.ADD_MACHINE));
            startActivity(registrationIntent);

        });

        // The emitted value is not read. Any emission stops the spinner and redraws every row, and
        // exceptions are logged rather than thrown.
        viewModel.getRefreshState().observe(getViewLifecycleOwner(), isRefresh -> {
            try {
                binding.swipeContainer.setRefreshing(false);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        });
        return binding.getRoot();
    }
}
