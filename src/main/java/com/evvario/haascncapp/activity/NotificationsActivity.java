/*
 * Shows a machine's notifications as tabs: a missed-pushes "Activity" tab, plus "User" and "Set
 * Event" tabs in single mode or a "Me" settings tab otherwise. onCreate needs a machine extra,
 * builds a MachineDataViewModel for it and wires the toolbar and tabs. Each onResume calls
 * loadData, which shows a progress dialog, builds the pager and loads notifications. When that
 * load reports back, a push that opened the activity with "title" and "body" extras is shown as a
 * dialog that cancels the system notification and can mark it read. The menu follows the selected
 * tab and selection mode, and onPause saves the tab and cancels requests.
 */
package com.evvario.haascncapp.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.tabs.TabLayout;
import com.evvario.haascncapp.adapter.TabPagerAdapter;
import com.evvario.haascncapp.databinding.TabbedMainBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.MachineViewModelFactory;
import com.evvario.haascncapp.viewmodel.MachineDataViewModel;
import com.evvario.haascncapp.fragment.MissedPushesFragment;
import com.evvario.haascncapp.fragment.UserSettingsFragment;
import com.evvario.haascncapp.fragment.machine.EventAlarmFragment;
import com.evvario.haascncapp.fragment.machine.NotificationUsersFragment;
import com.evvario.haascncapp.model.EtMachineData;
import com.evvario.haascncapp.model.EtNotificationData;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haasconnect.R;

public class NotificationsActivity extends BaseActivity {

    private MachineDataViewModel viewModel;

    private TabbedMainBinding binding;

    /**
     * The tab position saved in onPause and restored by onResume and setupPager; it starts at 0.
     */
    private int selectedTab;

    private ProgressDialog progressDialog;

    private EtMachineData machine;

    private void markNotificationRead(String notifId) {
        // The offline check comes first, so no read request is made without network access and the
        // user sees the offline toast instead.
        if (!viewModel.isAllowed()) {
            Utils.showOfflineToastDefault(this);
            return;
        }
        viewModel.markNotificationRead(notifId).observe(this, response -> response.booleanValue());
    }

    private void showNotificationDialog() {
        if (getIntent() == null) return;
        // Both extras are required; a launch without either of them shows no dialog.
        if (!getIntent().hasExtra("body") || !getIntent().hasExtra("title")) {
            return;
        }
        try {
            Intent intent = getIntent();
            // "\r\n" pairs are removed from the body before it is displayed.
            String body = intent.getStringExtra("body").replace("\r\n", "");
            String title = intent.getStringExtra("title");
            String notifId = intent.getStringExtra("notif_id");
            // Identifies the system notification to cancel; 0 when the extra is absent.
            int messageId = intent.getIntExtra("message_id", 0);
            viewModel.fetchMissingPushes();
            // The first button dismisses, cancels the system notification and marks it read; the
            // second only dismisses and cancels.
            Dialog dialog = Dialogs.createTwoButtonDialog(this, title, body, (d, w) -> {
                d.dismiss();
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(messageId);
                markNotificationRead(notifId);
            }, (d, w) -> {
                d.dismiss();
                NotificationManager notificationManager = (NotificationManager)
                        getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(messageId);
            });
            // Not cancelable, so the dialog closes only through one of the two buttons, and both
            // of them cancel the system notification.
            dialog.setCancelable(false);
            dialog.show();
            // The extras are removed so the dialog does not come back on later onResume calls,
            // which rerun loadData and this method.
            getIntent().removeExtra("body");
            getIntent().removeExtra("title");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void loadData() {
        progressDialog = Dialogs.showProgressDialog(this);
        // Single mode builds the pager at once. Otherwise building waits for notifications, so the
        // "Me" tab can be given the user returned by findNotification.
        if (viewModel.isSingleMode()) {
            setupPager(null);
            binding.tabLayout.setupWithViewPager(binding.pager);
        } else {
            viewModel.getNotifications().observe(this, notifications -> {
                EtNotificationData user = viewModel.findNotification();
                Bundle args = new Bundle();
                // user_me 1 marks the fragment's data as the signed-in user's own, matching the
                // "me" case in EditUserDetailsActivity.
                args.putInt("user_me", 1);
                args.putSerializable("user", user);
                args.putString("m_serial", machine.getSerial_no());
                setupPager(args);
                binding.tabLayout.setupWithViewPager(binding.pager);
            });
        }
        // The progress dialog is closed and the push dialog tried once the load reports back,
        // whatever the response value.
        viewModel.loadNotifications().observe(this, response -> {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            showNotificationDialog();
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_notification);

        machine = (EtMachineData) getIntent().getSerializableExtra("machine");
        // Without a machine the view model factory has nothing to work with, so the activity
        // closes before any setup.
        if (machine == null) {
            finish();
            return;
        }

        viewModel = ViewModelProviders.of(this,
                new MachineViewModelFactory(getApplication(), machine))
                .get(MachineDataViewModel.class);

        setSupportActionBar(binding.toolbarBinding.toolbar);
        // for action menu
        binding.toolbarBinding.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.more_sq));
        binding.toolbarBinding.titleText.setText(machine.getDescription());
        binding.toolbarBinding.serialText.setText(Utils.stripLeadingZeros(machine.getSerial_no()));

        binding.toolbarBinding.avatar.setBackgroundResource(Utils.getProfileImageResource(machine.getModel()));

        // Together with the tab listener below, this keeps pager and tab strip in step both ways.
        // Tab selection also rebuilds the menu, because the menu depends on the tab.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                invalidateOptionsMenu();
                binding.pager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Tab 0 shows delete actions, switched to selection actions while selection mode is on.
        // Tab 1 shows the account menu only outside single mode. Every other case shows no menu.
        int index = binding.tabLayout.getSelectedTabPosition();
        if (index == 0) {
            if (!viewModel.isSelectionMode()) {
                getMenuInflater().inflate(R.menu.delete_menu, menu);
            } else {
                getMenuInflater().inflate(R.menu.delete_selection_menu, menu);
            }
            return true;
        } else if (index == 1) {
            if (!viewModel.isSingleMode()) {
                getMenuInflater().inflate(R.menu.user_actions_menu, menu);
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.user_edit_account: {
                this.openWebUrl(ApiEndpoints.getInstance(this).getEndpointUrl(
                        ApiEndpoints.ApiEndpoint.UPDATE_PROFILE));
                return true;
            }
            // Enters selection mode. Each branch below sets the mode and rebuilds the menu so the two
            // stay in step.
            case R.id.delete_select: {
                viewModel.setSelectionMode(true);
                invalidateOptionsMenu();
                return true;
            }
            case R.id.delete_selection_cancel: {
                // Pending picks are cleared before selection mode ends, so none carry over into
                // the next selection.
                viewModel.clearPendingPushes();
                viewModel.setSelectionMode(false);
                invalidateOptionsMenu();
                return true;
            }
            case R.id.delete_all:
            case R.id.delete_selection_all: {
                // Both delete-all items, in and out of selection mode, end selection mode and
                // delete every missed push.
                viewModel.setSelectionMode(false);
                viewModel.deleteAllMissingPushes();
                invalidateOptionsMenu();
                return true;
            }
            // The selected items are acted on before selection mode is cleared.
            case R.id.delete_selection_selected: {
                viewModel.deletePendingPushes();
                viewModel.setSelectionMode(false);
                invalidateOptionsMenu();
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saved here because loadData on resume builds a new pager, which would otherwise open on
        // tab 0.
        selectedTab = binding.tabLayout.getSelectedTabPosition();
        // Requests tied to this activity are cancelled while it is paused; onResume starts a fresh
        // load.
        viewModel.cancelRequests(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadData();
        if (binding != null)
            binding.pager.setCurrentItem(selectedTab);
    }

    private void setupPager(Bundle args) {
        // A new adapter is built on every loadData, which means on every resume, and replaces the
        // previous one.
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        pagerAdapter.addFragment(new MissedPushesFragment(), "Activity");
        if (viewModel.isSingleMode()) {
            pagerAdapter.addFragment(new NotificationUsersFragment(), "User");
            pagerAdapter.addFragment(new EventAlarmFragment(), "Set Event");
        } else {
            Fragment fragment = new UserSettingsFragment();
            fragment.setArguments(args);
            pagerAdapter.addFragment(fragment, "Me");
        }
        binding.pager.setAdapter(pagerAdapter);
        binding.pager.setCurrentItem(selectedTab);
    }
}
