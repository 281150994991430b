package com.evvario.haascncapp.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.g_2;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.w;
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
        viewModel.loadMissingPushes().a(G(), data -> {
            binding.swipeRefresh.setRefreshing(false);
            binding.progressBar.setVisibility(View.GONE);
            binding.snLayout.setVisibility(data.isEmpty() ? View.GONE : View.VISIBLE);
            binding.emptyListContainer.setVisibility(!data.isEmpty() ? View.GONE : View.VISIBLE);
            adapter.setItems(data);
        });
    }

    @Override
    public void T() {
        super.T();
        UpdateNotifier.getInstance().deleteObserver(this);
    }

    @Override
    public void U() {
        super.U();
        observeMissedPushes();
        UpdateNotifier.getInstance().addObserver(this);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (ActivityListBaseBinding) g_2.a(inflater, R.layout.fragment_activity, container, false);
        viewModel = w.a(e()).a(MachineDataViewModel.class);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(e()));
        adapter = new MissingPushSelectionAdapter(viewModel);
        adapter.setOnItemLongClickListener(item -> Dialogs.showDeleteDialog(e(), item.getSerialNumber(), viewModel.isSingleMode(),
                item1 -> viewModel.removePush(item)));
        binding.recyclerView.setAdapter(adapter);
        viewModel.getBusyState().a(G(), downloading -> adapter.setSelectionMode(downloading));
        binding.swipeRefresh.setColorSchemeResources(
                android.R.color.holo_red_light,
                android.R.color.holo_green_light,
                android.R.color.holo_orange_light,
                android.R.color.holo_red_light);

        binding.swipeRefresh.setOnRefreshListener(() -> {
            if (viewModel.isAllowed()) {
                viewModel.fetchMissingPushes();
            } else {
                binding.swipeRefresh.setRefreshing(false);
                Utils.showOfflineToastDefault(e());
            }
        });
        return binding.c();
    }

    @Override
    public void update(Observable o, Object arg) {
        viewModel.fetchMissingPushes();
    }
}
