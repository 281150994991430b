/*
 * Shows one user's first and last name and a settings fragment for one machine, either for the
 * signed-in account (userMe == 1, names from AdminPreferences) or for another user (names from the
 * passed EtNotificationData). createIntent packs the extras that onCreate reads back under the
 * same keys. onCreate then fills the header and toolbar and adds a UserSettingsFragment that gets
 * the same userMe, user and serial. The options menu also depends on userMe, and its items open
 * the profile or user-management pages through openWebUrl.
 */
package com.evvario.haascncapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.evvario.haascncapp.databinding.UserDetailsBaseBinding;
import com.evvario.haascncapp.utils.AdminPreferences;
import com.evvario.haascncapp.utils.Utils;
import com.evvario.haascncapp.model.EtNotificationData;
import com.evvario.haascncapp.fragment.UserSettingsFragment;
import com.evvario.haascncapp.rest.ApiEndpoints;
import com.evvario.haasconnect.R;

public class EditUserDetailsActivity extends BaseActivity {

    private UserDetailsBaseBinding binding;
    /**
     * 1 means the shown user is the signed-in account; any other value, including the default 0
     * when the extra is missing, is treated as another user.
     */
    private int userMe;
    private EtNotificationData user;
    private String serial;

    /**
     * The keys here must match those read in onCreate; description only feeds the toolbar title
     * and is not handed to the fragment.
     */
    public static Intent createIntent(Activity activity, int userMe,
                                      EtNotificationData user, String description, String serial) {
        Intent i = new Intent(activity, EditUserDetailsActivity.class);
        i.putExtra("user_me", userMe);
        i.putExtra("user", user);
        i.putExtra("m_description", description);
        i.putExtra("m_serial", serial);
        return i;
    }

    private void setupFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment fragment = new UserSettingsFragment();
        Bundle args = new Bundle();
        args.putInt("user_me", userMe);
        args.putSerializable("user", user);
        args.putString("m_serial", serial);
        fragment.setArguments(args);
        transaction.add(binding.fragmentContainer.getId(), fragment);
        transaction.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_user_details);

        userMe = getIntent().getIntExtra("user_me", 0);
        String description = getIntent().getStringExtra("m_description");
        serial = getIntent().getStringExtra("m_serial");
        // updateTitles reads user only when userMe is not 1, so the signed-in case does not depend
        // on this extra.
        user = (EtNotificationData) getIntent().getSerializableExtra("user");

        // Must run after binding and user are set, since it writes into the bound views and may
        // read user.
        updateTitles(userMe == 1);

        setSupportActionBar(binding.toolbarUser.toolbar);
        // for action menu
        binding.toolbarUser.toolbar.setOverflowIcon(ContextCompat.getDrawable(this, R.drawable.more_sq));
        binding.toolbarUser.titleText.setText(description);
        // The toolbar shows the serial through Utils.stripLeadingZeros, while the fragment
        // receives it unchanged.
        binding.toolbarUser.serialText.setText(Utils.stripLeadingZeros(serial));
        setupFragment();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (userMe == 1) {
            getMenuInflater().inflate(R.menu.user_actions_menu, menu);
        } else {
            getMenuInflater().inflate(R.menu.user_manage_menu, menu);
        }
        return true;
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
            case R.id.user_permission_admin: {
                this.openWebUrl(ApiEndpoints.getInstance(this).getEndpointUrl(
                        ApiEndpoints.ApiEndpoint.MANAGE_USER));
                return true;
            }
        }
        // Items not handled above fall through to the default AppCompat handling.
        return super.onOptionsItemSelected(item);
    }

    /**
     * The flag picks the data source for both names and shows the "me" label only for the
     * signed-in account.
     */
    private void updateTitles(boolean me) {
        binding.firstName.setText(me ? AdminPreferences.getInstance(this).getFirstName()
                : user.getEtNotifyName());
        binding.lastName.setText(me ? AdminPreferences.getInstance(this).getLastName()
                : user.getEtNotifyName1());
        binding.meLabel.setVisibility(me ? View.VISIBLE : View.GONE);
    }
}
