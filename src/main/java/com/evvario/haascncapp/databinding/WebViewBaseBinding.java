/*
 * Holds a final reference to one web view, filled once by a concrete subclass such as the sign-up
 * screen's binding.
 */
package com.evvario.haascncapp.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final WebView webView;

    protected WebViewBaseBinding(Object bindingComponent, View view, int localFieldCount
            , WebView webView
    ) {
        super(bindingComponent, view, localFieldCount);
        this.webView = webView;
    }

}
