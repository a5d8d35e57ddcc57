/*
 * Draws a two-line text label centred over a full-circle track and an arc that sweeps in
 * proportion to progress. The title and description setters rebuild the text at once, while the
 * type and progress setters call invalidate so onDraw repaints the rings with the new state.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A home meter: a ring filled to the current progress (0..1) around its title and description.
 * Type 1 (RAM), 2 (CPU) and 3 (ROM) set the ring colour.
 */
public class MeterView extends TextView {

    /**
     * Indexed by type - 1, so type must stay 1, 2 or 3; any other value makes onDraw throw
     * ArrayIndexOutOfBoundsException.
     */
    private static final int[] COLORS = {Color.rgb(76, 175, 80), Color.rgb(255, 152, 0), Color.rgb(33, 150, 243)};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int type = 1;
    private float progress;
    private String title = "";
    private String desc = "";

    public MeterView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setMinHeight(DensityUtil.dpToPx(context, 110));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(DensityUtil.dpToPx(context, 6));
    }

    public void setType(int type) {
        this.type = type;
        invalidate();
    }

    public void setDesc(String desc) {
        this.desc = desc;
        // Both text setters rebuild the whole text from both fields, so title and description can
        // be set in either order and end with the same two lines.
        setText(title + "\n" + desc);
    }

    public void setTitle(String title) {
        this.title = title;
        setText(title + "\n" + desc);
    }

    public void setCurrentProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side minus the full stroke width keeps the stroke inside the view,
        // since a stroke straddles the oval's edge; a 300x220 view with an 18 px stroke gets
        // radius 92 around (150, 110).
        float radius = Math.min(getWidth(), getHeight()) / 2f - paint.getStrokeWidth();
        oval.set(getWidth() / 2f - radius, getHeight() / 2f - radius, getWidth() / 2f + radius, getHeight() / 2f + radius);
        paint.setColor(0x55FFFFFF);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(COLORS[type - 1]);
        // Start angle -90 puts the start at the top, and 0.25 sweeps 90 degrees clockwise to the
        // right side.
        canvas.drawArc(oval, -90, 360 * progress, false, paint);
        // TextView draws its text after the rings, so the label sits on top.
        super.onDraw(canvas);
    }
}
