package com.jalvaren;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.jalvaren.booster.cleaner.pro.R;

/**
 * Shows a web page from the "html_url" extra under a title bar labelled by "html_title". The title
 * bar is built in code and inserted into the layout's LinearLayout. The WebView is then set to
 * keep no form data or passwords and to disable zoom before loading the URL. The back button only
 * finishes.
 */
public class HtmlViewerActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.apply(this);
        setContentView(R.layout.a_);
        TitleBarView mTitleBar = new TitleBarView(this);
        mTitleBar.setTitleBarBackgroundColor(getResources().getColor(R.color.c2));
        ((LinearLayout) findViewById(R.id.dx)).addView(mTitleBar, 0);
        mTitleBar.setTitle(getIntent().getStringExtra("html_title"), R.drawable.ft);
        mTitleBar.setBackClickListener(view -> onBackClick(view));
        mTitleBar.apply();
        WebView mWebView = findViewById(R.id.q1);
        mWebView.setVerticalScrollbarOverlay(true);
        // -1 is the color int 0xFFFFFFFF, opaque white.
        mWebView.setBackgroundColor(-1);
        WebSettings mWebSettings = mWebView.getSettings();
        // Form data and passwords typed into the page are not stored by the WebView.
        mWebSettings.setSaveFormData(false);
        mWebSettings.setSavePassword(false);
        mWebSettings.setSupportZoom(false);
        // Each open fetches from the network, never the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(getIntent().getStringExtra("html_url"));
    }

    private void onBackClick(View view) {
        finish();
    }
}
