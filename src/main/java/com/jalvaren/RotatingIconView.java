/*
 * Page with a back icon and a refresh icon that rocks back and forth until the presenter reports a
 * result. init starts the looping animation. setState 1 stops it, and setState 2 also stops it,
 * swaps the refresh icon's background and shows the back icon. A click on either icon finishes the
 * activity unless it is already finishing.
 */
package com.jalvaren;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.jalvaren.booster.cleaner.pro.R;

public class RotatingIconView extends BasePage<TriggerPresenter> implements View.OnClickListener {

    private ImageView backIcon;
    private ImageView refreshIcon;
    /**
     * Created in startSpin during init, so setState must not run before init or cancel would throw
     * a NullPointerException.
     */
    private AnimatorSet spinAnimation;

    public RotatingIconView(Context context) {
        super(context);
    }

    @Override
    public View createView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.al, this);
    }

    @Override
    public void bindView(View view) {
        backIcon = view.findViewById(R.id.f3);
        refreshIcon = view.findViewById(R.id.f8);

        backIcon.setOnClickListener(this);
        refreshIcon.setOnClickListener(this);
    }

    @Override
    public void init() {
        super.init();

        startSpin();
    }

    @Override
    public void setState(int state) {
        super.setState(state);

        switch (state) {
            case 1:
                refreshIcon.clearAnimation();
                spinAnimation.cancel();
                break;
            case 2:
                refreshIcon.clearAnimation();
                spinAnimation.cancel();
                refreshIcon.setBackgroundResource(R.drawable.g9);
                backIcon.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void startSpin() {
        refreshIcon.setVisibility(View.VISIBLE);
        spinAnimation = new AnimatorSet();
        spinAnimation.playTogether(
                ObjectAnimator.ofFloat(refreshIcon, "rotation", 0, 10, -10, 6, -6, 3, -3, 0)
        );

        // Repeat settings belong to each child animator rather than the set, so every
        // ValueAnimator child is set to restart indefinitely.
        for (Animator animator : spinAnimation.getChildAnimations()) {
            if (animator instanceof ValueAnimator) {
                ValueAnimator value = (ValueAnimator) animator;
                value.setRepeatCount(ValueAnimator.INFINITE);
                value.setRepeatMode(ValueAnimator.RESTART);
            }
        }
        // Each wobble cycle lasts 1200 ms.
        spinAnimation.setDuration(1200);
        spinAnimation.start();
    }

    @Override
    public void onClick(View view) {
        if (!activity().isFinishing()) {
            activity().finish();
        }
    }
}
