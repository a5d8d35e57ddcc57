/*
 * Tests small UI helpers under Robolectric: a pager adapter that places views from a fixed list
 * into its container, a pre-draw listener that runs a callback, and the success-tick animation
 * that reshapes the two bars of SuccessTickView. The tick test lays out and draws the view once
 * before animating, then reads the widths through static accessors and, for the right bar, by
 * field name.
 */
package com.jalvaren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SmallPartsTest {

    @Test
    public void pagerAdapterAddsAndRemovesItsViews() {
        View first = new View(RuntimeEnvironment.getApplication());
        View second = new View(RuntimeEnvironment.getApplication());
        ViewPagerAdapter adapter = new ViewPagerAdapter(Arrays.asList(first, second));
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());

        // Position 1 picks the second view, and the page key returned is that view itself, added
        // to the container.
        Object page = adapter.instantiateItem(container, 1);
        assertSame(second, page);
        assertSame(second, container.getChildAt(0));
        assertTrue(adapter.isViewFromObject(second, page));
        assertFalse(adapter.isViewFromObject(first, page));
        // destroyItem removes the view from the container again, leaving it empty.
        adapter.destroyItem(container, 1, page);
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void preDrawListenerDrawsAndLetsTheFrameGoOn() {
        // A one-element array lets the lambda change the count.
        int[] draws = {0};
        // The callback runs once per onPreDraw, and returning true lets the frame be drawn.
        assertTrue(new WidgetPreDrawListener(() -> draws[0]++).onPreDraw());
        assertEquals(1, draws[0]);
    }

    @Test
    public void tickAnimationSetsTheWidthsInEachWindow() {
        SuccessTickView tick = new SuccessTickView(RuntimeEnvironment.getApplication());
        tick.layout(0, 0, 100, 100);
        tick.draw(new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)));
        SuccessTickAnimation animation = new SuccessTickAnimation(tick);
        float maxLeft = SuccessTickView.getMaxLeftRectWidth(tick);
        float maxRight = SuccessTickView.getMaxRightRectWidth(tick);
        float minLeft = SuccessTickView.getMinLeftRectWidth(tick);

        // At 0.68 the left bar is expected at 0.875 of its maximum and the right at 0.03/0.19,
        // about 0.158 of its maximum.
        animation.applyTransformation(0.68f, new Transformation());
        assertEquals(maxLeft * 0.875f, SuccessTickView.getLeftRectWidth(tick), 0.01f);
        assertEquals(maxRight * 0.03f / 0.19f, right(tick), 0.01f);

        animation.applyTransformation(0.77f, new Transformation());
        // At 0.77 the left bar has shrunk to half its maximum, but not below its minimum, and the
        // right has reached 0.12/0.19, about 0.63 of its maximum.
        assertEquals(Math.max(maxLeft * 0.5f, minLeft), SuccessTickView.getLeftRectWidth(tick), 0.01f);
        assertEquals(maxRight * 0.12f / 0.19f, right(tick), 0.01f);

        animation.applyTransformation(0.92f, new Transformation());
        float constLeft = SuccessTickView.getConstLeftRectWidth(tick);
        float constRight = SuccessTickView.getConstRightRectWidth(tick);
        // At 0.92 both bars sit halfway toward their settled widths: the left back up from its
        // minimum, the right down from its maximum.
        assertEquals(minLeft + (constLeft - minLeft) * 0.5f, SuccessTickView.getLeftRectWidth(tick), 0.01f);
        assertEquals(constRight + (maxRight - constRight) * 0.5f, right(tick), 0.01f);
    }

    private static float right(SuccessTickView tick) {
        // The right width is read by field name through SuccessTickView.get, so renaming that
        // field breaks this helper.
        return (Float) SuccessTickView.get(tick, "mRightRectWidth");
    }
}
