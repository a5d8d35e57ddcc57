package com.jalvaren;

/**
 * One found item: type 1 from the over-scan, 0 a system cache.
 */
public class JunkItemMessage {
    private final int type;
    private final AppDetail detail;

    /**
     * The type is not checked against the values in the class comment.
     */
    public JunkItemMessage(int type, AppDetail detail) {
        this.type = type;
        this.detail = detail;
    }

    public int getType() {
        return type;
    }

    public AppDetail getDetail() {
        return detail;
    }
}
