/*
 * Builds a page with an anonymous presenter that adds nothing and a page whose createView adds
 * three clickable text rows, each bound to an ItemAction sender; clicking a row runs that sender.
 * The page returns itself as its view, so the rows are its direct children in the order added.
 */
package com.jalvaren;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

/**
 * The developer screen: each row runs its ItemAction, which posts an hg message that the app
 * handles (charging screen, auto clean, install page).
 */
public class TestChannelActivity extends HostActivity {

    interface ItemAction {
        void run();
    }

    @Override
    protected BasePresenter newPresenter() {
        return new BasePresenter<BasePage>(this) {
        };
    }

    @Override
    protected BasePage newPage() {
        return new BasePage<BasePresenter>(this) {
            @Override
            public View createView(Context context) {
                addRow("Charging screen (charge state, channel 2)", new ChargeStateSenderTwo(TestChannelActivity.this));
                addRow("Auto clean (charge state, channel 3)", new ChargeStateSenderThree(TestChannelActivity.this));
                addRow("Install page (package name)", new PackageNameSender(TestChannelActivity.this));
                return this;
            }

            // Each sender is created once, when createView runs, and receives this activity.
            private void addRow(String text, ItemAction action) {
                TextView row = new TextView(getContext());
                row.setText(text);
                row.setPadding(48, 48, 48, 48);
                // The click ignores the view and only runs the row's action.
                row.setOnClickListener(v -> action.run());
                addView(row);
            }
        };
    }
}
