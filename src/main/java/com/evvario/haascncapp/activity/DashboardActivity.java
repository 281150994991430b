/*
 * Hosts the two-tab main screen: a ViewPager with a machine list on tab 0 and missing pushes on
 * tab 1, a navigation drawer, and a toolbar menu. That menu depends on the selected tab, the admin
 * flag and the view model's selection mode. A launch intent with "title" and "body" extras opens a
 * dialog for that notification, which cancels the system notification and, on the positive button,
 * marks it read. The single NotificationViewModel serves every path: tab changes refresh counts or
 * fetch pushes, and menu items drive push deletion. While the activity is resumed, each
 * UpdateNotifier broadcast triggers another fetch.
 */
package com.evvario.haascncapp.activity;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.evvario.haascncapp.adapter.TabPagerAdapter;
import com.evvario.haascncapp.databinding.MainActivityBinding;
import com.evvario.haascncapp.fragment.NavigationDrawerFragment;
import com.evvario.haascncapp.fragment.home.MachineListFragment;
import com.evvario.haascncapp.fragment.home.MissingPushFragment;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haascncapp.service.UpdateNotifier;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haasconnect.R;

import java.util.Observable;
import java.util.Observer;

public class DashboardActivity extends BaseActivity implements Observer {

    private MainActivityBinding binding;
    private NotificationViewModel viewModel;

    /**
     * Only a flag value of exactly 1 counts as admin; any other value gets the user actions menu.
     */
    private boolean isAdminUser() {
        return AdminPreferences.getInstance(this).getAdminFlag() == 1;
    }

    /**
     * Back always shows the exit dialog instead of the default finish.
     */
    @Override
    public void onBackPressed() {
        Dialogs.showExitDialog(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);

        // Scoped to this activity, so the same view model instance outlives configuration changes
        // such as rotation.
        viewModel = ViewModelProviders.of(this).get(NotificationViewModel.class);

        setSupportActionBar(binding.toolbarBinding.toolbar);

        binding.toolbarBinding.toolbar.setOverflowIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.more_sq));

        // setupWithViewPager builds the tabs from the adapter set in setupViewPager, titled
        // "Dashboard" and "Current Activity".
        setupViewPager(binding.pager);
        binding.tabLayout.setupWithViewPager(binding.pager);
        // Looked up by id after setContentView and cast directly. setupDrawer hands the fragment
        // the drawer layout it works with.
        NavigationDrawerFragment drawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        drawerFragment.setupDrawer(binding.drawerLayout);
        binding.drawerLayout.closeDrawer(Gravity.START);

        // All three checks must pass, so an intent missing either "title" or "body" opens the
        // dashboard without a dialog.
        if (getIntent() != null && getIntent().hasExtra("body") && getIntent().hasExtra("title")) {
            try {
                Intent intent = getIntent();
                // CR-LF pairs are removed from the body before display. A missing message_id
                // defaults to 0, and 0 is then the notification id cancelled.
                String body = intent.getStringExtra("body").replace("\r\n", "");
                String title = intent.getStringExtra("title");
                String notifId = intent.getStringExtra("notif_id");
                int messageId = intent.getIntExtra("message_id", 0);

                viewModel.fetchMissingPushes();
                Dialog dialog = Dialogs.createTwoButtonDialog(DashboardActivity.this, title, body,
                    (d, which) -> {
                        d.dismiss();
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(messageId);
                        markNotificationRead(notifId);
                    },
                    (d, which) -> {
                        d.dismiss();
                        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                        notificationManager.cancel(messageId);
                    });
                dialog.setCancelable(false);
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        binding.toolbarBinding.drawerAction.setOnClickListener(v -> binding.drawerLayout.openDrawer(Gravity.START));

        // Swiping the pager moves the tab indicator, while the tab listener below moves the pager
        // when a tab is tapped.
        binding.pager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout));
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            // Tab 0 refreshes unread counts. Tab 1 fetches missing pushes only when the view model
            // allows access. For either tab, invalidateOptionsMenu makes onCreateOptionsMenu
            // rebuild the menu for the newly selected tab.
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                binding.pager.setCurrentItem(tab.getPosition());

                if (tab.getPosition() == 0) {
                    if (viewModel != null) {
                        viewModel.refreshUnreadCounts();
                    }
                } else if (tab.getPosition() == 1) {
                    if (viewModel.isAccessAllowed()) {
                        viewModel.fetchMissingPushes();
                    }
                }
                invalidateOptionsMenu();
            }
        });
    }

    /**
     * Tab 0 gets the admin or user actions menu according to isAdminUser. Tab 1 gets delete_menu
     * normally and delete_selection_menu in selection mode. Any other position, including -1 when
     * no tab is selected, shows no menu.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int itemPosition = binding.tabLayout.getSelectedTabPosition();
        switch (itemPosition) {
            case 0:
                if (isAdminUser()) {
                    getMenuInflater().inflate(R.menu.admin_actions_menu, menu);
                } else {
                    getMenuInflater().inflate(R.menu.user_actions_menu, menu);
                }
                return true;
            case 1:
                if (!viewModel.isSelectionMode()) {
                    getMenuInflater().inflate(R.menu.delete_menu, menu);
                } else {
                    getMenuInflater().inflate(R.menu.delete_selection_menu, menu);
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Every handled item returns true. The delete items change the selection mode and call
     * invalidateOptionsMenu, so the tab 1 menu switches between delete_menu and
     * delete_selection_menu.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                binding.drawerLayout.openDrawer(Gravity.START);
                return true;

            case R.id.user_edit_account:
            case R.id.admin_edit_account:
                // url is declared in this case and only assigned in the two cases that follow.
                // That compiles because a declaration in a switch block stays in scope for later
                // cases, so wrapping this case in braces or moving it breaks the others.
                String url = ApiEndpoints.getInstance(this).getEndpointUrl(ApiEndpoints.ApiEndpoint.UPDATE_PROFILE);
                openWebUrl(url);
                return true;

            case R.id.admin_machines:
                url = ApiEndpoints.getInstance(this).getEndpointUrl(ApiEndpoints.ApiEndpoint.EDIT_MACHINE);
                openWebUrl(url);
                return true;

            case R.id.admin_permissions:
                url = ApiEndpoints.getInstance(this).getEndpointUrl(ApiEndpoints.ApiEndpoint.MANAGE_USER);
                openWebUrl(url);
                return true;

            case R.id.delete_select:
                // Entering selection mode only swaps the menu. The deletion itself comes from
                // delete_selection_selected, delete_selection_all or delete_selection_cancel.
                viewModel.setSelectionMode(true);
                invalidateOptionsMenu();
                return true;

            case R.id.delete_selection_selected:
                // Sends the pending deletions before leaving selection mode. The cancel item below
                // clears them instead.
                viewModel.deletePendingPushes();
                viewModel.setSelectionMode(false);
                invalidateOptionsMenu();
                return true;

            case R.id.delete_selection_cancel:
                viewModel.clearPendingDeletes();
                viewModel.setSelectionMode(false);
                invalidateOptionsMenu();
                return true;

            // Select-all in selection mode and delete-all outside it behave the same: both leave
            // selection mode and delete every missing push.
            case R.id.delete_selection_all:
            case R.id.delete_all:
                viewModel.setSelectionMode(false);
                viewModel.deleteAllMissingPushes();
                invalidateOptionsMenu();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    protected void onPause() {
        // Cancelling the request and removing the observer here, and adding UpdateNotifier back in
        // onResume, limits refreshes to while the screen is visible.
        super.onPause();
        viewModel.cancelRequests(this);
        UpdateNotifier.getInstance().deleteObserver(this);
    }

    /**
     * The drawer close is wrapped in try so a failure there cannot stop the observer from being
     * registered below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Paired with deleteObserver in onPause. java.util.Observable ignores an observer it
        // already holds, so repeated resumes do not stack registrations.
        UpdateNotifier.getInstance().addObserver(this);
    }

    /**
     * Called through UpdateNotifier's notifyObservers while this activity is resumed. The argument
     * is ignored, and every notification triggers a fetch of missing pushes.
     */
    @Override
    public void update(Observable observable, Object o) {
        viewModel.fetchMissingPushes();
    }

    /**
     * Without access, the default offline toast is shown and no request is made. With access, the
     * returned LiveData is observed for this activity's lifecycle, and the observer only unboxes
     * the Boolean.
     */
    private void markNotificationRead(String notifId) {
        if (viewModel.isAccessAllowed()) {
            viewModel.markNotificationRead(notifId).observe(this, success -> success.booleanValue());
        } else {
            Utils.showOfflineToastDefault(this);
        }
    }

    /**
     * Tab order follows addFragment order: the machine list becomes position 0 and missing pushes
     * position 1. onTabSelected and onCreateOptionsMenu branch on those positions.
     */
    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        MachineListFragment dashboardFragment = new MachineListFragment();
        MissingPushFragment missingPushFragment = new MissingPushFragment();
        adapter.addFragment(dashboardFragment, "Dashboard");
        adapter.addFragment(missingPushFragment, "Current Activity");
        viewPager.setAdapter(adapter);
    }
}
