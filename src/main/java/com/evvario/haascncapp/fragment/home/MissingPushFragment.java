/*
 * Lists missing push messages from the activity-scoped NotificationViewModel. Each emission of
 * getMissingPushes stops the swipe spinner, hides the progress bar, shows either the list or the
 * empty container, and hands the items to the adapter. A swipe calls fetchMissingPushes when
 * access is allowed, and the result comes back through that same observer. A long press opens a
 * delete dialog whose listener calls deleteMissingPush for the pressed item.
 */
package com.evvario.haascncapp.fragment.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.evvario.haasconnect.R;
import com.evvario.haascncapp.adapter.MissingPushListAdapter;
import com.evvario.haascncapp.databinding.ActivityListBaseBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;

public class MissingPushFragment extends Fragment {

    private ActivityListBaseBinding binding;
    private NotificationViewModel viewModel;
    private MissingPushListAdapter adapter;

    /**
     * getViewLifecycleOwner() is only valid once a view exists; this runs from onResume, which
     * follows onCreateView, so the owner is available.
     */
    private void observeMissingPushes() {
        viewModel.getMissingPushes().observe(getViewLifecycleOwner(), items -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            // items must be non-null, since isEmpty() is called on it. The list and the empty
            // container are always opposite: 0 items shows the empty container, and 3 items shows
            // the list.
            binding.snLayout.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
            binding.emptyListContainer.setVisibility( items.isEmpty() ? View.VISIBLE : View.GONE);

            adapter.setItems(items);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        observeMissingPushes();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_activity, container, false);

        viewModel = ViewModelProviders.of(getActivity()).get(NotificationViewModel.class);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MissingPushListAdapter(viewModel);
        // The dialog receives the push's serial number and the result of isAdminUser; the listener
        // passed to it deletes exactly the item that was long-pressed.
        adapter.setOnPushLongClickListener(data -> Dialogs.showDeleteDialog(getActivity(), data.getSerialNumber(), viewModel.isAdminUser(), v -> viewModel.deleteMissingPush(data)));
        binding.recyclerView.setAdapter(adapter);
        // The adapter shows checkboxes while selection mode is on.
        viewModel.getSelectionState().observe(getViewLifecycleOwner(), selectionMode -> {
            adapter.setSelectionMode(selectionMode);
        });


        binding.swipeRefresh.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_green_light, android.R.color.holo_orange_light, android.R.color.holo_red_light);
        // Without access the spinner is stopped here, because no fetch runs and so no emission
        // arrives to stop it.
        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (viewModel.isAccessAllowed()) {
                viewModel.fetchMissingPushes();
            } else {
                binding.swipeRefresh.setRefreshing(false);
                Utils.showOfflineToastDefault(getActivity());
            }
        });
        return binding.getRoot();
    }
}
