/*
 * Routes every touch on the view to a web view's gesture detector and consumes only move events.
 */
package com.jalvaren;

import android.view.MotionEvent;
import android.view.View;

import com.mopub.mobileads.BaseHtmlWebView;

public class WebViewTouchListener implements android.view.View.OnTouchListener {

	private final BaseHtmlWebView webView;

	public WebViewTouchListener(final BaseHtmlWebView webView) {

		super();
		this.webView = webView;
	}

	@Override
	public boolean onTouch(final View v, final MotionEvent event) {

		BaseHtmlWebView.getGestureDetector(this.webView).onTouchEvent(event);
		// Returning true for ACTION_MOVE consumes move events, so the view's own onTouchEvent does
		// not receive them. All other actions fall through to the view.
		return event.getAction() == MotionEvent.ACTION_MOVE;
	}

}
