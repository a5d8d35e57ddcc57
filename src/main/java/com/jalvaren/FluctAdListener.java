package com.jalvaren;

/**
 * Hears a rewarded video's load, play and reward.
 */
public interface FluctAdListener {

    /**
     * Each callback gets its ad, so one listener can serve several ads.
     */
    void onLoaded(BaseRewardedAd ad);

    void onError(BaseRewardedAd ad, int code, String message);

    void onOpened(BaseRewardedAd ad);

    void onStarted(BaseRewardedAd ad);

    void onShouldReward(BaseRewardedAd ad);

    void onClosed(BaseRewardedAd ad);
}
