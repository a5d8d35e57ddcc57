package com.jalvaren;

/**
 * The size text of the group at this index.
 */
public class GroupSizeMessage {
    private final int groupIndex;
    private final String sizeText;

    public GroupSizeMessage(int groupIndex, String sizeText) {
        this.groupIndex = groupIndex;
        // Already text, so the receiver shows it without formatting a size.
        this.sizeText = sizeText;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    public String getSizeText() {
        return sizeText;
    }
}
