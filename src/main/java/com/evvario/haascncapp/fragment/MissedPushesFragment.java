/*
 * Shows the list of missed push notifications held by an activity-scoped MachineDataViewModel and
 * refreshes it on three triggers: each resume, a swipe-to-refresh gesture, and any notification
 * from the UpdateNotifier singleton. The fragment registers with UpdateNotifier in onResume and
 * removes itself in onPause, so update only starts fetches while the screen is in front. Results
 * arrive through the LiveData from loadMissingPushes, whose observer stops the spinners, switches
 * between the list and the empty placeholder, and passes the items to the adapter. Long-pressing
 * an item asks for confirmation before the view model removes it.
 */
package com.evvario.haascncapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvario.haascncapp.adapter.MissingPushSelectionAdapter;
import com.evvario.haascncapp.databinding.ActivityListBaseBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.service.UpdateNotifier;
import com.evvario.haascncapp.viewmodel.MachineDataViewModel;
import com.evvario.haasconnect.R;

import java.util.Observable;
import java.util.Observer;

public class MissedPushesFragment extends Fragment implements Observer {

    private ActivityListBaseBinding binding;
    private MissingPushSelectionAdapter adapter;
    private MachineDataViewModel viewModel;

    private void observeMissedPushes() {
        viewModel.loadMissingPushes().observe(getViewLifecycleOwner(), data -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // Exactly one of the list layout and the empty-list container is visible: a non-empty
            // list shows the list, an empty one shows the placeholder.
            binding.snLayout.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            binding.emptyListContainer.setVisibility(!data.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.setItems(data);
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        UpdateNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        observeMissedPushes();
        UpdateNotifier.getInstance().addObserver(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity, container, false);
        // Scoped to the activity, so other fragments of the same activity get this same view model
        // instance.
        viewModel = ViewModelProviders.of(getActivity()).get(MachineDataViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MissingPushSelectionAdapter(viewModel);
        adapter.setOnItemLongClickListener(item -> Dialogs.showDeleteDialog(getActivity(), item.getSerialNumber(), viewModel.isSingleMode(),
                item1 -> viewModel.removePush(item)));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getSelectionState().observe(getViewLifecycleOwner(), selectionMode -> adapter.setSelectionMode(selectionMode));
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            // When isAllowed is false no fetch starts, so the spinner must be stopped here;
            // otherwise it keeps spinning until the loadMissingPushes observer turns it off.
            if (viewModel.isAllowed()) {
                viewModel.fetchMissingPushes();
            } else {
                binding.swipeRefresh.setRefreshing(false);
                Utils.showOfflineToastDefault(getActivity());
            }
        });
        return binding.getRoot();
    }

    @Override
    public void update(Observable o, Object arg) {
        // Only starts a fetch; the result reaches the screen through the LiveData observed in
        // observeMissedPushes.
        viewModel.fetchMissingPushes();
    }
}
