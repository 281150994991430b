/*
 * Lets the user choose the target system: P1D, P1Q, PRD or a typed value. The choice is stored
 * through AdminPreferences. onCreate inflates the screen, registers this activity as click and
 * text listener, and checks the radio button matching the stored target, so the form opens on the
 * current choice. Submitting opens a confirmation dialog that shows, for the login, SAP, cloud and
 * web URL providers, the current URL beside the one each returns for the new target. Only the
 * dialog's yes button stores the target and closes the activity.
 */
package com.evvario.haascncapp.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evvario.haascncapp.databinding.ActivityChangeTargetSystemBinding;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haascncapp.rest.HaasApiClient;
import com.evvario.haascncapp.rest.LoginUrlStore;
import com.evvario.haascncapp.rest.RestClientProvider;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haasconnect.R;

public class ChangeTargetSystemActivity extends AppCompatActivity implements View.OnClickListener, TextWatcher {
    private ActivityChangeTargetSystemBinding binding;

    /**
     * Builds a confirmation dialog for the target currently checked in the radio group and shows
     * it. newTarget is final because the yes button's lambda captures it.
     */
    public void showChangeTargetDialog() {
        final String newTarget;
        final Dialog dialog = new Dialog(ChangeTargetSystemActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so back presses and outside taps are ignored and only yes or no close
        // it.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_change_target_server);
        TextView message = dialog.findViewById(R.id.change_target_server_tv);
        Button noBtn = dialog.findViewById(R.id.change_target_server_no_bt);
        Button yesBtn = dialog.findViewById(R.id.change_target_server_yes_bt);
        // The "other" button yields the typed address, which the URL stores take as the base URL;
        // any button other than P1D, P1Q or "other" yields "PRD" here.
        int selection = binding.targetSystemRg.getCheckedRadioButtonId();
        if (selection == R.id.pid_target_rb) {
            newTarget = "P1D";
        } else if (selection == R.id.piq_target_rb) {
            newTarget = "P1Q";
        } else if (selection == R.id.other_target_rb) {
            newTarget = binding.otherTargetEt.getText().toString();
        } else {
            newTarget = "PRD";
        }
        // The message pairs each provider's current URL with the URL its ...For method returns for
        // newTarget. For example, with the P1Q button checked, every second URL in the text comes
        // from passing "P1Q".
        String loginUrl = LoginUrlStore.getInstance(this).getLoginUrl();
        String sapUrl = RestClientProvider.getInstance(this).getSapUrl();
        String cloudUrl = HaasApiClient.getInstance(this).getCloudUrl();
        String webUrl = ApiEndpoints.getInstance(this).getWebUrl();
        message.setText("Are you sure to you want to change the Login Url from " + loginUrl + " to "+
                LoginUrlStore.getInstance(this).getLoginUrlFor(newTarget) + " and SAP URL from "+
                sapUrl + " to "+
                RestClientProvider.getInstance(this).getSapUrlFor(newTarget) + " and Cloud URL from "+
                cloudUrl + " to " +
                HaasApiClient.getInstance(this).getCloudUrlFor(newTarget) + " and Web URL from "+
                webUrl + " to "+
                ApiEndpoints.getInstance(this).getWebUrlFor(newTarget) + " ?");
        // Stores the target, closes the dialog and finishes this activity. The stored value is
        // what onCreate reads to preselect a button the next time this screen opens.
        yesBtn.setOnClickListener(v -> {
            AdminPreferences.getInstance(ChangeTargetSystemActivity.this).setChangedTargetServer(newTarget);
            dialog.dismiss();
            finish();
        });

        // No only closes the dialog, leaving the activity open and nothing stored.
        noBtn.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * The back arrow finishes the screen. Submit opens the confirmation dialog, except when
     * "other" is checked and its field is empty: then Utils.showOfflineToast is called and no
     * dialog appears.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow_target_system:
                finish();
                break;
            case R.id.other_target_submit_bt:
                if (binding.otherTargetRb.isChecked()) {
                    if (TextUtils.isEmpty(binding.otherTargetEt.getText().toString())) {
                        Utils.showOfflineToast(this);
                    } else {
                        showChangeTargetDialog();
                    }
                } else {
                    showChangeTargetDialog();
                }
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_target_system);
        binding.backArrowTargetSystem.setOnClickListener(this);
        binding.otherTargetSubmitBt.setOnClickListener(this);
        binding.otherTargetEt.addTextChangedListener(this);
        // The stored value picks the initial button. "P1Q" and "P1D" select their own buttons, and
        // "PRD" or "0" select the PRD button. Any other string checks the "other" button and shows
        // its field, which the layout presumably hides otherwise.
        String targetServer = AdminPreferences.getInstance(this).getChangedTargetServer();
        switch (targetServer) {
            case "P1Q":
                binding.piqTargetRb.setChecked(true);
                break;
            case "P1D":
                binding.pidTargetRb.setChecked(true);
                break;
            case "PRD":
            case "0":
                binding.prdTargetRb.setChecked(true);
                break;
            default:
                binding.otherTargetRb.setChecked(true);
                binding.otherTargetEt.setVisibility(View.VISIBLE);
                break;
        }
        // Registered after the initial setChecked calls, so the preselection above does not run
        // this listener; the default branch sets the field's visibility itself for that reason.
        binding.targetSystemRg.setOnCheckedChangeListener((group, checkedId) -> {
            // This will get the radiobutton that has changed in its check state
            View checkedRadioButton = group.findViewById(checkedId);
            // The cases work on the checked button's position among the group's children, not on
            // its id. Positions 0, 2 and 4 hide the address field, position 6 shows it, and any
            // other position leaves it unchanged. Reordering or inserting views in the group
            // changes which button each case matches.
            switch (group.indexOfChild(checkedRadioButton)) {
                case 0:
                case 2:
                case 4:
                    binding.otherTargetEt.setVisibility(View.GONE);
                    break;
                case 6:
                    binding.otherTargetEt.setVisibility(View.VISIBLE);
                    break;
            }
        });
    }

    /**
     * Left empty; TextWatcher requires all three methods, and only onTextChanged acts.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Runs on every edit of the address field. When the field becomes empty, it makes the same
     * Utils.showOfflineToast call that submit makes for an empty field.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (binding.otherTargetEt.getText().toString().length() < 1) {
            Utils.showOfflineToast(this);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
