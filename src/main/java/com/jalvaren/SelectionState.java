package com.jalvaren;

/**
 * What the picture grid reports after a tick: whether the click took the tick off and how many are
 * selected now.
 */
public class SelectionState {

    /**
     * There is no getter for this here; only count is read out.
     */
    private final boolean unticked;
    private final int count;

    public SelectionState(boolean unticked, int count) {
        this.unticked = unticked;
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
