/*
 * Splash page that plays a Lottie animation from splash/data.json, with its images under
 * splash/images/. init starts playback. setState 2, which SplashPresenter requests on an hp
 * message, pauses it. setState 1 reloads the same asset.
 */
package com.jalvaren;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.jalvaren.booster.cleaner.pro.R;

public class SplashView extends BasePage<SplashPresenter> {

    LottieAnimationView animationView;

    public SplashView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.aj, this);
    }

    @Override
    public void bindView(View view) {
        animationView = view.findViewById(R.id.ms);
    }

    @Override
    public void init() {
        super.init();

        animationView.setAnimation("splash/data.json");
        animationView.setImageAssetsFolder("splash/images/");
        animationView.playAnimation();
    }

    @Override
    public void setState(int state) {
        super.setState(state);
        switch (state) {
            case 2:
                animationView.pauseAnimation();
                break;
            case 1:
                animationView.setAnimation("splash/data.json");
                animationView.setImageAssetsFolder("splash/images/");
                // The isAnimating check keeps an animation that is already running from being
                // restarted.
                if (!animationView.isAnimating()) {
                    animationView.playAnimation();
                }
                break;
        }
    }
}
