/*
 * Holds one boolean and draws it. onMeasure defaults to a minimum of 48 by 28 dp. onDraw paints a
 * pill-shaped track, green when on and light grey when off, with a white knob at the right or left
 * end. setChecked and toggleState only change the flag and redraw; the view has no touch handling
 * of its own.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * An on/off switch drawn as a rounded track with its knob on the right while on. Clicks go to
 * the click listener, which decides the state.
 */
public class SwitchButton extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean on;

    public SwitchButton(Context context) {
        super(context);
        setMinimumWidth(DensityUtil.dpToPx(context, 48));
        setMinimumHeight(DensityUtil.dpToPx(context, 28));
    }

    public boolean isOn() {
        return on;
    }

    public void setChecked(boolean checked) {
        on = checked;
        invalidate();
    }

    public void toggleState() {
        setChecked(!on);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // resolveSize uses the parent's size when the spec is exact, caps the minimum at an
        // AT_MOST limit, and otherwise keeps the minimum.
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = getHeight() / 2f;
        track.set(0, 0, getWidth(), getHeight());
        paint.setColor(on ? Color.rgb(76, 175, 80) : Color.LTGRAY);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob radius is 3 px under half the height, leaving a rim of track; at a height of 28
        // px the knob has radius 11 with its centre 14 px from the end.
        canvas.drawCircle(on ? getWidth() - radius : radius, radius, radius - 3, paint);
    }
}
