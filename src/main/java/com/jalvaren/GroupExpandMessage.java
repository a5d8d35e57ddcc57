package com.jalvaren;

/**
 * A tap on a group row: its state (expanded) and position.
 */
public class GroupExpandMessage {
    private final boolean expanded;
    private final int groupPosition;

    /**
     * Immutable; the state is the one at the tap, not read later.
     */
    public GroupExpandMessage(boolean expanded, int groupPosition) {
        this.expanded = expanded;
        this.groupPosition = groupPosition;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public int getGroupPosition() {
        return groupPosition;
    }
}
