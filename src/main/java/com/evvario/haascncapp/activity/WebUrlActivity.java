/*
 * Loads the URL passed under the "web_url" extra into a WebView with JavaScript and DOM storage
 * turned on. BaseActivity.openWebUrl and the login screen's sign-up link both open it this way.
 */
package com.evvario.haascncapp.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.evvario.haascncapp.databinding.WebViewBaseBinding;
import com.evvario.haasconnect.R;

public class WebUrlActivity extends AppCompatActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebViewBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_web_url);

        String url = getIntent().getStringExtra("web_url");
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);
        binding.webView.loadUrl(url);
    }
}
