/*
 * Gives subclasses one helper that opens a URL in WebUrlActivity, passing it under the "web_url"
 * extra.
 */
package com.evvario.haascncapp.activity;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {

    protected void openWebUrl(String url) {
        Intent i = new Intent(this, WebUrlActivity.class);
        i.putExtra("web_url", url);
        startActivity(i);
    }
}
