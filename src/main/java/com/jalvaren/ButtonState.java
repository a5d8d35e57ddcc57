package com.jalvaren;

/**
 * Whether a list page's action button shows, sent by the list adapters.
 */
public class ButtonState {

    private final boolean shown;

    public ButtonState(boolean shown) {
        // Immutable: each change of visibility needs a new instance.
        this.shown = shown;
    }

    public boolean isShown() {
        return shown;
    }
}
