/*
 * Signs the user in, or goes straight to the dashboard when a token is already stored. onCreate
 * checks the token first and sets the logged-out flag to match. The login button checks both
 * fields and network access before calling login(). login() shows a progress dialog, calls the
 * view model and maps the returned status code either to the dashboard or to a toast. A logo tap
 * counter reveals a hidden button that opens the target system settings.
 */
package com.evvario.haascncapp.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.evvario.haascncapp.databinding.LoginBinding;
import com.evvario.haascncapp.utils.AccessManager;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Dialogs;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.viewmodel.LoginViewModel;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haasconnect.R;

public class LoginActivity extends AppCompatActivity {

    private LoginBinding binding;

    private LoginViewModel viewModel;
    private ProgressDialog progressDialog;

    /**
     * Counts logo taps; it is reset to 0 each time the hidden target button is revealed.
     */
    private int clickCount = 0;
    private AccessManager networkChecker;

    private void login() {
        // Kept in a field so both the response observer and onDestroy can dismiss it.
        progressDialog = Dialogs.showProgressDialog(this);

        viewModel.login(binding.emailIdEditText.getText().toString(),
                binding.passwordIdEditText.getText().toString())
                .observe(this, response -> {
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    // 200 opens the dashboard and closes this screen, and 401 and -1 get their own
                    // messages. Any other code, for example 500, is reported as a wrong username
                    // or password.
                    if (response == 200) {
                        startActivity(new Intent(getApplicationContext(), DashboardActivity.class));
                        finish();
                    } else if (response == 401){
                        Utils.showToast(getApplicationContext(), "Unauthorized Credentials!");
                    } else if (response == -1) {
                        Utils.showToast(getApplicationContext(), "Check Your Internet Connection!");
                    } else {
                        Utils.showToast(getApplicationContext(), "Wrong Username or Password!");
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);

        viewModel = ViewModelProviders.of(this).get(LoginViewModel.class);

        String token = AdminPreferences.getInstance(getApplication()).getToken();
        // finish() does not return, so the rest of onCreate still sets up the views before the
        // activity closes.
        if (!TextUtils.isEmpty(token)) {
            AdminPreferences.getInstance(getApplication()).setUserLogOut(false);
            Intent intent = new Intent(getApplicationContext(), DashboardActivity.class);
            startActivity(intent);
            finish();
        } else {
            AdminPreferences.getInstance(getApplication()).setUserLogOut(true);
        }

        networkChecker = new AccessManager(getApplicationContext());

        // The version shown is the literal passed into the R.string.version format, not a value
        // read from the package.
        binding.appVersionNumber.setText(String.format(getString(R.string.version), "1.2.4"));

        binding.loginButton.setOnClickListener( v -> {
            String email = binding.emailIdEditText.getText().toString();
            String password = binding.passwordIdEditText.getText().toString();
            // The empty-field check comes before the network check, so empty fields show the
            // mandatory-field toast even when offline.
            if (TextUtils.isEmpty(email) || TextUtils.isEmpty(password)) {
                Utils.showToast(getApplicationContext(), "All field are mandatory!");
            } else if (networkChecker.isAllowed()) {
                login();
            } else {
                Utils.showOfflineToastDefault(this);
            }
        });

        binding.signupId.setOnClickListener(v -> {
            Intent i = new Intent(getApplicationContext(), WebUrlActivity.class);
            i.putExtra("web_url", ApiEndpoints.getInstance(this).getEndpointUrl(
                    ApiEndpoints.ApiEndpoint.REG));
            startActivity(i);
        });

        // Tapping the logo ten times reveals the target system switch
        binding.haasConnectLogoRlayout.setOnClickListener( v -> {
            clickCount++;
            // "> 9" is reached on the tenth tap; the counter then restarts, so another ten taps
            // are needed once the button is hidden again.
            if (clickCount > 9) {
                binding.haasConnectChangeTargetSettingsIv.setVisibility(View.VISIBLE);
                clickCount = 0;
            }
        });

        binding.haasConnectChangeTargetSettingsIv.setOnClickListener(v -> {
            startActivity(new Intent(this, ChangeTargetSystemActivity.class));
            // The button is hidden as it is used, so reaching it again takes another ten logo
            // taps.
            binding.haasConnectChangeTargetSettingsIv.setVisibility(View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissed here so the dialog is not left on a destroyed window if the activity closes
        // while a login is pending.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
