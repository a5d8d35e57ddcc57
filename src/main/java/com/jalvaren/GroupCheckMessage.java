package com.jalvaren;

/**
 * A tap on a group row: its state (expanded) and position.
 */
public class GroupCheckMessage {
    private final boolean checked;
    private final int groupPosition;

    public GroupCheckMessage(boolean checked, int groupPosition) {
        this.checked = checked;
        this.groupPosition = groupPosition;
    }

    public boolean isChecked() {
        return checked;
    }

    public int getGroupPosition() {
        return groupPosition;
    }
}
