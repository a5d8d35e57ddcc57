package com.jalvaren;

/**
 * What a placement asks the network for: its entrance (the key the ad messages carry) and whether
 * the ad is shown full screen (large) or inside a page.
 */
public class AdRequest {

    private final String entrance;
    private final boolean large;

    /**
     * Both fields are fixed at creation; each loader builds one.
     */
    public AdRequest(String entrance, boolean large) {
        this.entrance = entrance;
        this.large = large;
    }

    public String getEntrance() {
        return entrance;
    }

    public boolean isLarge() {
        return large;
    }
}
