/*
 * Shows and edits one contact's email, SMS and in-app push settings for a machine serial, all
 * passed in through the fragment arguments. The EtNotificationData from the arguments is both the
 * displayed state and the model that gets edited. Email and SMS clicks write a flag into it and
 * then send all its fields through the fragment-scoped PushNotificationViewModel, while the push
 * checkbox sends a separate numeric status. Each save shows a progress dialog that is dismissed
 * when the returned LiveData emits.
 */
package com.evvario.haascncapp.fragment;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.evvario.haascncapp.databinding.NotificationSettingsBaseBinding;
import com.evvario.haascncapp.utils.AccessManager;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.PushNotificationViewModel;
import com.evvario.haascncapp.model.EtNotificationData;
import com.evvario.haasconnect.R;

import android.text.TextUtils;

public class UserSettingsFragment extends Fragment {

    private NotificationSettingsBaseBinding binding;
    private PushNotificationViewModel viewModel;
    /**
     * Read from the user_me argument; only the value 1 makes the push notification container
     * visible.
     */
    private int meFlag;
    private AccessManager accessManager;
    private EtNotificationData notificationData;
    private String serialNumber;
    private ProgressDialog progressDialog;

    private void bindSettings(boolean containerVisible){
        binding.emailText.setText(notificationData.getEtNotifyEmailAddress());
        binding.smsText.setText(notificationData.getEtNotifySmsPhoneNo());

        binding.pushNotificationContainer.setVisibility(containerVisible ? View.VISIBLE : View.GONE);
        // Checked only when the container is visible and the stored in-app value is 1, the same
        // value saveInAppSetting sends for a checked box.
        binding.pushNotificationCheckBox.setChecked(containerVisible && notificationData.getEtNotifyInApp() == 1);
        binding.smsCheckBox.setVisibility(notificationData.getEtNotifySmsVerifyStatus() == 3 ? View.VISIBLE : View.GONE);

        binding.smsContainer.setVisibility(!TextUtils.isEmpty(notificationData.getEtNotifySmsPhoneNo()) ? View.VISIBLE : View.GONE);

        // The flags use the string "X" for on; any other value, including null, leaves the box
        // unchecked.
        binding.emailNotificationCheckBox.setChecked(notificationData.getEtNotifyEmail() != null && notificationData.getEtNotifyEmail().equals("X"));
        binding.smsCheckBox.setChecked(notificationData.getEtNotifySmsNotify() != null &&  notificationData.getEtNotifySmsNotify().equals("X"));
    }

    private void showErrorToast(){
            Utils.showOfflineToastDefault(getActivity());
    }

    private void saveSettings(){
        progressDialog = Dialogs.showProgressDialog(getActivity());
        // Sends every field of notificationData, not only the one that changed, so the click
        // handlers must update the model before calling this.
        viewModel.updateNotificationSettings(serialNumber, notificationData.getEtNotifyContact(), notificationData.getEtNotiNotifyType(), notificationData.getEtNotifySmsNotify(), notificationData.getEtNotifyEmail())
                .observe(getViewLifecycleOwner(), result -> {
                    if(progressDialog != null)
                        progressDialog.dismiss();
                });
    }

    private void saveInAppSetting(int setting){
        progressDialog = Dialogs.showProgressDialog(getActivity());
        viewModel.setSerialPushStatus(setting, serialNumber)
                .observe(getViewLifecycleOwner(), result -> {
                    if(progressDialog != null)
                        progressDialog.dismiss();
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_settings, container, false);
        viewModel = ViewModelProviders.of(this).get(PushNotificationViewModel.class);
        if(getArguments() != null){
            meFlag = getArguments().getInt("user_me");
            notificationData = (EtNotificationData) getArguments().getSerializable("user");
            serialNumber = getArguments().getString("m_serial");
        }
        // Without a notification record there is nothing to show, so the host activity is finished
        // and the view is returned with no listeners attached.
        if(notificationData == null){
            getActivity().finish();
            return binding.getRoot();
        }
        accessManager = new AccessManager(getActivity());
        bindSettings(meFlag == 1);
        binding.emailNotificationCheckBox.setOnClickListener(v -> {
            // When access is denied the checkbox keeps its toggled state but nothing is saved;
            // only the offline toast appears.
            if(accessManager.isAllowed()) {
                notificationData.setEtNotifyEmail(binding.emailNotificationCheckBox.isChecked() ? "X" : "");
                saveSettings();
            } else {
                showErrorToast();
            }
        });
        binding.smsCheckBox.setOnClickListener(v -> {
            if(accessManager.isAllowed()) {
                notificationData.setEtNotifySmsNotify(binding.smsCheckBox.isChecked() ? "X" : "");
                saveSettings();
            } else {
                showErrorToast();
            }
        });
        binding.pushNotificationCheckBox.setOnClickListener(v -> {
            if(accessManager.isAllowed()) {
                // Checked sends 1 and unchecked sends 2; the email and SMS fields are not touched
                // on this path.
                saveInAppSetting(binding.pushNotificationCheckBox.isChecked() ? 1 : 2);
            } else {
                showErrorToast();
            }
        });
        return binding.getRoot();
    }
}
