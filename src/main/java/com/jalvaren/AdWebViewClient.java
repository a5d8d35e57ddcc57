package com.jalvaren;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the web view and reports each finished page to the callback.
 */
public class AdWebViewClient extends WebViewClient {

    private final WebEventCallback callback;

    public AdWebViewClient(WebEventCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Super runs before the callback, so the platform has finished its own handling first.
        super.onPageFinished(view, url);
        callback.onPageFinished();
    }
}
