/*
 * Stand-in for mopub's BaseHtmlWebView (not served): a WebView with the gesture detector that
 * WebViewTouchListener feeds through the static getGestureDetector() it calls.
 */
package com.mopub.mobileads;

import android.content.Context;
import android.view.GestureDetector;
import android.webkit.WebView;

public class BaseHtmlWebView extends WebView {

    private final GestureDetector gestureDetector;

    public BaseHtmlWebView(Context context) {
        super(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener());
    }

    public static GestureDetector getGestureDetector(BaseHtmlWebView webView) {
        return webView.gestureDetector;
    }
}
