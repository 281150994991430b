/*
 * Drives the navigation drawer's settings panel: vibration and sound toggles stored through an
 * activity-scoped NotificationViewModel, a help link, notification channel settings on Android O
 * and later, and sign-out. The hosting activity must call setupDrawer with its DrawerLayout. That
 * creates the ActionBarDrawerToggle used by onConfigurationChanged and reloads the checkboxes from
 * stored preferences each time the drawer opens. Sign-out runs a confirm dialog, then a progress
 * dialog, then the view model's in-app state update, and when that reports back the activity is
 * replaced by LoginActivity. The selected drawer position survives recreation through the saved
 * instance state.
 */
package com.evvario.haascncapp.fragment;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.activity.WebUrlActivity;
import com.evvario.haascncapp.databinding.MenuSettingsBaseBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haasconnect.R;

public class NavigationDrawerFragment extends Fragment {

    private ActionBarDrawerToggle drawerToggle;
    private int selectedPosition = 0;
    private MenuSettingsBaseBinding binding;
    private NotificationViewModel viewModel;
    private ProgressDialog loadingDialog;

    /**
     * Creates the channel whose ID must match the EXTRA_CHANNEL_ID sent by the settings item
     * below, so the system settings screen has a channel to open. Before Android O nothing is
     * created, and any exception is only printed.
     */
    private void createNotificationChannel(){
        try {
            NotificationManager manager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = getString(R.string.channel_name);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel channel = new NotificationChannel("com.evvario.haascncapp.service.Notification", name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(channel);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PreferenceManager.getDefaultSharedPreferences(getActivity());
        if (savedInstanceState != null) {
            // Uses the same key that onSaveInstanceState writes; without a saved state the
            // position stays 0.
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // drawerToggle is assigned only in setupDrawer, so that method must have run before a
        // configuration change reaches here.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_navigation_drawer, container, false);
        viewModel = ViewModelProviders.of(getActivity()).get(NotificationViewModel.class);
        // The checkbox has already toggled when the click listener runs, so isChecked gives the
        // new value that is stored.
        binding.vibrationCheckBox.setOnClickListener(v -> viewModel.setVibrationEnabled(binding.vibrationCheckBox.isChecked()));
        binding.enableSoundCheckBox.setOnClickListener(v -> viewModel.setSoundOn(binding.enableSoundCheckBox.isChecked()));
        binding.signOutButton.setOnClickListener(v -> Dialogs.showConfirmDialog(getActivity(), (dialog, which) -> {
            loadingDialog = Dialogs.showProgressDialog(getActivity());
            // Each click starts a new sign-out request. The observer fires for success and failure
            // alike (true or false) and does not inspect the value, so the app always moves to the
            // login screen once the request finishes.
            viewModel.getInAppUpdateState().observe(getViewLifecycleOwner(), r -> {
                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Intent login = new Intent(getActivity(), LoginActivity.class);
                getActivity().startActivity(login);
                getActivity().finish();
            });
        }));
        binding.helpContainer.setOnClickListener(view -> {
            Intent web = new Intent(getActivity(), WebUrlActivity.class);
            web.putExtra("web_url", "https://www.machinetools.example/service/troubleshooting-and-how-to/how-to/mobile-application.html");
            startActivity(web);
        });
        // Below Android O the pushes container is shown. From O on it is hidden and the channel
        // settings item appears instead, since ACTION_CHANNEL_NOTIFICATION_SETTINGS exists only
        // from O.
        int visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.GONE : View.VISIBLE;
        binding.pushesContainer.setVisibility(visibility);

        visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? View.VISIBLE : View.GONE;
        binding.notificationSettingsItem.setVisibility(visibility);
        binding.notificationSettingsItem.setOnClickListener(view -> {
            createNotificationChannel();
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, getActivity().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "com.evvario.haascncapp.service.Notification");
            getActivity().startActivity(intent);
        });
        return binding.getRoot();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    public void setupDrawer(DrawerLayout drawer) {

        drawer.setDrawerShadow(R.drawable.green, Gravity.START);

        drawerToggle = new ActionBarDrawerToggle(getActivity(), drawer, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerOpened(View drawerView) {
                // Reloads the stored preferences every time the drawer opens, so the checkboxes
                // reflect changes made elsewhere; this needs binding and viewModel from
                // onCreateView.
                binding.vibrationCheckBox.setChecked(viewModel.isVibrateOn());
                binding.enableSoundCheckBox.setChecked(viewModel.isSoundOn());
                super.onDrawerOpened(drawerView);
                NavigationDrawerFragment.this.getActivity().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // The fragment may be detached by the time the drawer finishes closing, and
                // getActivity would then return null.
                if (!NavigationDrawerFragment.this.isAdded()) {
                    return;
                }

                NavigationDrawerFragment.this.getActivity().invalidateOptionsMenu();
            }
        };
        // Aligns the toggle's indicator with the drawer's current open or closed state.
        drawerToggle.syncState();

        drawer.addDrawerListener(drawerToggle);
    }
}
