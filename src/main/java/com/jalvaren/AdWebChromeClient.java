package com.jalvaren;

import android.webkit.WebChromeClient;

/**
 * The web ad screen's chrome client: the platform's handling of dialogs and progress.
 */
public class AdWebChromeClient extends WebChromeClient {
}
