package com.jalvaren;

/**
 * Draws a widget's content; WidgetPreDrawListener calls it before each frame.
 */
public interface ViewDrawer {
    /**
     * This runs before each frame, so it has to stay cheap.
     */
    void draw();
}
