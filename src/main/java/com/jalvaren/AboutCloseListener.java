/*
 * Click handler for the about page's back button that closes the activity hosting the given
 * AboutView.
 */
package com.jalvaren;

import android.view.View;

class AboutCloseListener implements View.OnClickListener {
    final AboutView aboutView;

    AboutCloseListener(AboutView aboutView) {
        this.aboutView = aboutView;
    }

    @Override
    public void onClick(View view) {
        aboutView.getActivity().finish();
    }
}
