/*
 * Blurs in one static pass. The scaled copy's pixels are read into an array and box-averaged into
 * a second array. They are then written back, and the small mutable bitmap is returned for the
 * caller to draw stretched.
 */
package com.jalvaren;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Blurs a picture: it is shrunk to an eighth and each pixel averaged with its neighbours within
 * two pixels; drawn stretched, the small result is smooth.
 */
public final class BitmapBlur {

    private static final int RADIUS = 2;

    private BitmapBlur() {
    }

    public static Bitmap blur(Context context, Bitmap source) {
        // Math.max keeps at least one pixel: a 5-pixel-wide source gives 5 / 8 = 0, which is
        // raised to 1.
        int width = Math.max(1, source.getWidth() / 8);
        int height = Math.max(1, source.getHeight() / 8);
        // The copy is mutable ARGB_8888, as setPixels needs and as the channel shifts below
        // assume.
        Bitmap small = Bitmap.createScaledBitmap(source, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] in = new int[width * height];
        // Reads come from in and writes go to out, so each average uses only unblurred neighbours.
        int[] out = new int[width * height];
        small.getPixels(in, 0, width, 0, 0, width, height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int r = 0, g = 0, b = 0, count = 0;
                // The window is clamped at the edges: corner pixel (0,0) averages a 3x3 block
                // (count 9), while an interior pixel averages 5x5 (count 25).
                for (int dy = Math.max(0, y - RADIUS); dy <= Math.min(height - 1, y + RADIUS); dy++) {
                    for (int dx = Math.max(0, x - RADIUS); dx <= Math.min(width - 1, x + RADIUS); dx++) {
                        int pixel = in[dy * width + dx];
                        r += (pixel >> 16) & 0xFF;
                        g += (pixel >> 8) & 0xFF;
                        b += pixel & 0xFF;
                        count++;
                    }
                }
                // Alpha is forced opaque, and division truncates: a red sum of 1000 over 9 pixels
                // gives 111.
                out[y * width + x] = 0xFF000000 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
        small.setPixels(out, 0, width, 0, 0, width, height);
        return small;
    }
}
