/*
 * Stand-in for fluct's SDK (not served): the rewarded video settings that
 * FluctRewardedVideoAdapter builds by reflection.
 */
package jp.fluct.fluctsdk;

public final class FluctRewardedVideoSettings {

    private final boolean testMode;
    private final boolean debugMode;

    private FluctRewardedVideoSettings(Builder builder) {
        testMode = builder.testMode;
        debugMode = builder.debugMode;
    }

    public static final class Builder {

        private boolean testMode;
        private boolean debugMode;

        public Builder() {
        }

        public Builder testMode(boolean testMode) {
            this.testMode = testMode;
            return this;
        }

        public Builder debugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        public FluctRewardedVideoSettings build() {
            return new FluctRewardedVideoSettings(this);
        }
    }
}
