/*
 * Holds typed references to the login screen's views: the version label, the email and password
 * fields, the login and sign-up buttons, the target-settings image and the logo container. Of the
 * eleven views the constructor receives, four are not reachable through this class: the email
 * label, the logo image, the title text and an inner linear layout. Fields are filled by parameter
 * position.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LoginBinding extends ViewDataBinding {

    public final TextView appVersionNumber;

    public final AppCompatEditText emailIdEditText;

    public final ImageView haasConnectChangeTargetSettingsIv;

    public final RelativeLayout haasConnectLogoRlayout;

    public final AppCompatButton loginButton;

    public final AppCompatEditText passwordIdEditText;

    public final AppCompatButton signupId;

    /**
     * Argument order is fixed by the implementation's call; for example, the password field is the
     * tenth view argument, just after the login button.
     */
    protected LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView appVersionNumber, AppCompatEditText emailIdEditText,
                                    AppCompatTextView emailIdText,
                                    ImageView haasConnectChangeTargetSettingsIv,
                                    ImageView haasConnectLogoIv, RelativeLayout haasConnectLogoRlayout,
                                    AppCompatTextView haasConnectTextId, LinearLayout linear,
                                    AppCompatButton loginButton, AppCompatEditText passwordIdEditText,
                                    AppCompatButton signupId) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appVersionNumber = appVersionNumber;
        this.emailIdEditText = emailIdEditText;
        this.haasConnectChangeTargetSettingsIv = haasConnectChangeTargetSettingsIv;
        this.haasConnectLogoRlayout = haasConnectLogoRlayout;
        this.loginButton = loginButton;
        this.passwordIdEditText = passwordIdEditText;
        this.signupId = signupId;
    }
}
