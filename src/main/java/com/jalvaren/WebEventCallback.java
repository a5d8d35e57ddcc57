package com.jalvaren;

/**
 * Told by AdWebViewClient when a page has finished loading.
 */
public interface WebEventCallback {

    /**
     * It receives no URL, so the callback only learns that a load ended.
     */
    void onPageFinished();
}
