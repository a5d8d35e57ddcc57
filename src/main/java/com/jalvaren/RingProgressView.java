/*
 * Paints four layers: a filled disc in ringColor, a full stroked ring in unfinishedColor, an arc
 * in finishedColor, then the progress number with a degree-Celsius sign. Every setter stores its
 * value and calls invalidate, so setters can be called in any order. Colours and sizes keep their
 * zero defaults until set.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

/**
 * A ring filled clockwise from the top in proportion to progress / max, with the value in
 * degrees in its middle.
 */
public class RingProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int max = 100;
    private int progress;
    private int textColor;
    private float textSize;
    private int finishedColor;
    private int unfinishedColor;
    private int ringColor;
    private float ringSize;

    public RingProgressView(Context context) {
        super(context);
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        invalidate();
    }

    public void setFinishedColor(int finishedColor) {
        this.finishedColor = finishedColor;
        invalidate();
    }

    public void setUnfinishedColor(int unfinishedColor) {
        this.unfinishedColor = unfinishedColor;
        invalidate();
    }

    /** The fill inside the ring. */
    public void setRingColor(int ringColor) {
        this.ringColor = ringColor;
        invalidate();
    }

    /** The ring's width in pixels. */
    public void setRingSize(float ringSize) {
        this.ringSize = ringSize;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float half = ringSize / 2;
        // Insetting by half the ring width keeps the stroke, which is centred on the oval's edge,
        // inside the view; a 200x200 view with ringSize 20 gets bounds from 10 to 190.
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ringColor);
        // The disc shares bounds with the stroked ring, so its edge is covered by the inner half
        // of the stroke.
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringSize);
        paint.setColor(unfinishedColor);
        canvas.drawOval(bounds, paint);
        paint.setColor(finishedColor);
        // Progress is capped at max, so the arc never passes a full circle; with max 100 and
        // progress 45 the sweep is 162 degrees clockwise from the top.
        canvas.drawArc(bounds, -90, 360f * Math.min(progress, max) / max, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The text shows the uncapped progress. Ascent is negative and descent positive, so this
        // baseline centres the glyphs vertically: with height 200, ascent -30 and descent 8, the
        // baseline is 111 and the text spans 81 to 119.
        canvas.drawText(progress + "\u2103", getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
