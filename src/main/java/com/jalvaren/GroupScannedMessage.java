package com.jalvaren;

/**
 * The group at this index has finished scanning.
 */
public class GroupScannedMessage {
    private final int groupIndex;

    public GroupScannedMessage(int groupIndex) {
        // Immutable; the index is the group's place in the list.
        this.groupIndex = groupIndex;
    }

    public int getGroupIndex() {
        return groupIndex;
    }
}
