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

import androidx.appcompat.app.b;
import androidx.databinding.g_2;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.w;

import com.evvario.haascncapp.activity.LoginActivity;
import com.evvario.haascncapp.activity.WebUrlActivity;
import com.evvario.haascncapp.databinding.MenuSettingsBaseBinding;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.viewmodel.NotificationViewModel;
import com.evvario.haasconnect.R;

public class NavigationDrawerFragment extends Fragment {

    private b drawerToggle;
    private int selectedPosition = 0;
    private MenuSettingsBaseBinding binding;
    private NotificationViewModel viewModel;
    private ProgressDialog loadingDialog;

    private void createNotificationChannel(){
        try {
            NotificationManager manager = (NotificationManager) e().getSystemService(Context.NOTIFICATION_SERVICE);
            CharSequence name = a(R.string.channel_name);
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel mChannel = new NotificationChannel("com.evvario.haascncapp.service.Notification", name, NotificationManager.IMPORTANCE_HIGH);
                manager.createNotificationChannel(mChannel);
            }
        } catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void c(Bundle savedInstanceState) {
        super.c(savedInstanceState);

        PreferenceManager.getDefaultSharedPreferences(e());
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("selected_navigation_drawer_position");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.a(newConfig);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = (MenuSettingsBaseBinding)
                g_2.a(inflater, R.layout.fragment_navigation_drawer, container, false);
        viewModel = w.a(e()).a(NotificationViewModel.class);
        binding.vibrationCheckBox.setOnClickListener(v -> viewModel.setVibrationEnabled(binding.vibrationCheckBox.isChecked()));
        binding.enableSoundCheckBox.setOnClickListener(v -> viewModel.setSoundOn(binding.enableSoundCheckBox.isChecked()));
        binding.signOutButton.setOnClickListener(v -> Dialogs.showConfirmDialog(e(), (dialog, which) -> {
            loadingDialog = Dialogs.showProgressDialog(e());
            viewModel.getInAppUpdateState().a(G(), r -> {
                if(loadingDialog != null && loadingDialog.isShowing())
                    loadingDialog.dismiss();
                Intent login = new Intent(e(), LoginActivity.class);
                e().startActivity(login);
                e().finish();
            });
        }));
        binding.helpContainer.setOnClickListener(view -> {
            Intent web = new Intent(e(), WebUrlActivity.class);
            web.putExtra("web_url", "https://www.machinetools.example/service/troubleshooting-and-how-to/how-to/mobile-application.html");
            a(web);
        });
        int visibility = Build.VERSION.SDK_INT >= 26 ? View.GONE : View.VISIBLE;
        binding.pushesContainer.setVisibility(visibility);

        visibility = Build.VERSION.SDK_INT >= 26 ? View.VISIBLE : View.GONE;
        binding.notificationSettingsItem.setVisibility(visibility);
        binding.notificationSettingsItem.setOnClickListener(view -> {
            createNotificationChannel();
            Intent intent = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, e().getPackageName());
            intent.putExtra(Settings.EXTRA_CHANNEL_ID, "com.evvario.haascncapp.service.Notification");
            e().startActivity(intent);
        });
        return binding.c();
    }

    @Override
    public void e(Bundle outState) {
        super.e(outState);
        outState.putInt("selected_navigation_drawer_position", selectedPosition);
    }

    public void setupDrawer(DrawerLayout drawer) {

        drawer.b(R.drawable.green, Gravity.START);

        drawerToggle = new b(e(), drawer, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void a(View drawerView) {
                binding.vibrationCheckBox.setChecked(viewModel.isVibrateOn());
                binding.enableSoundCheckBox.setChecked(viewModel.isSoundOn());
                super.a(drawerView);
                NavigationDrawerFragment.this.e().getWindow().setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            }

            @Override
            public void b(View drawerView) {
                super.b(drawerView);
                if (!NavigationDrawerFragment.this.I()) {
                    return;
                }

                NavigationDrawerFragment.this.e().j();
            }
        };
        drawerToggle.b();

        drawer.a(drawerToggle);
    }
}
