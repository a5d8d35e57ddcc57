package com.jalvaren;

import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Shows a web ad page full screen in a WebView with close, back, forward and refresh buttons.
 * onCreate takes the URL from "web_url", falling back to "direct_url", and records which was used
 * in urlType. It keeps "place_id", configures the WebView and loads the page. close finishes and
 * posts an interstitial-closed message carrying the place id to the SDK core.
 */
public class WebInterstitialActivity extends AdBaseActivity {

    /**
     * Decimal id string from the intent, parsed by close into the message payload.
     */
    private String placeId;
    /**
     * Package-visible so the back, forward and refresh listeners can drive it.
     */
    WebView webView;
    /**
     * 1 when web_url was given, 0 when the direct_url fallback was used.
     */
    private int urlType;

    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adv_web_to_interstitial);
        String url = getIntent().getStringExtra("web_url");
        // An empty web_url counts as missing too; if direct_url is also absent, url stays null.
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getStringExtra("direct_url");
            this.urlType = 0;
        } else {
            this.urlType = 1;
        }
        this.placeId = getIntent().getStringExtra("place_id");
        this.webView = findViewById(R.id.ad_web);
        configureWebView(this.webView);
        // Loaded after configureWebView so the settings apply to the first page.
        this.webView.loadUrl(url);
        // Close goes through close(), which posts the closed message.
        findViewById(R.id.adv_web_close_btn).setOnClickListener(new WebCloseClickListener(this));
        findViewById(R.id.adv_web_back_btn).setOnClickListener(new WebBackClickListener(this));
        findViewById(R.id.adv_web_forward_btn).setOnClickListener(new WebForwardClickListener(this));
        findViewById(R.id.adv_web_refresh_btn).setOnClickListener(new WebRefreshClickListener(this));
    }

    public void close() {
        finish();
        Message msg = Message.obtain();
        // Integer.valueOf throws NumberFormatException when place_id is missing or not a number,
        // and finish has already been called by then.
        msg.obj = Integer.valueOf(this.placeId);
        msg.what = R.id.msg_ad_com_interstitial_closed;
        SdkCore.getInstance().postMessage(msg);
    }

    private void configureWebView(WebView webView) {
        // The page-finished callback is empty, so nothing reacts when a load ends.
        webView.setWebViewClient(new AdWebViewClient(new WebAdEmptyCallback(this)));
        webView.setWebChromeClient(new AdWebChromeClient());
        WebSettings settings = webView.getSettings();
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // Long.MAX_VALUE lifts the app cache size limit.
        settings.setAppCacheMaxSize(Long.MAX_VALUE);
        // Scripts in file URLs may not reach other files or origins, though plain file access is
        // enabled further down.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        // Database and app cache both live in the SDK core cache directory.
        String cacheFilePath = SdkCore.getInstance().getCacheDir().getAbsolutePath();
        settings.setDatabaseEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDatabasePath(cacheFilePath);
        settings.setAppCachePath(cacheFilePath);
        settings.setAppCacheEnabled(true);
        settings.setAllowFileAccess(true);
        // LOAD_DEFAULT: cached pages are used under normal HTTP rules.
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
        settings.setSaveFormData(false);
        // JavaScript is on for the ad page, while zoom and its controls are off.
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setBlockNetworkImage(false);
    }

}
