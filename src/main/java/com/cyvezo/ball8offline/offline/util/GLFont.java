/*
 * Draws string resources onto a copy of a drawable, giving a bitmap ready to upload as a texture.
 */
package com.cyvezo.ball8offline.offline.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

public class GLFont {
    // The game's resources, set by the game view
    public static Resources res;

    // The bg bitmap with strings[i] drawn at x[i], y[i] (fractions of its width and height)
    public static Bitmap getImage(int bg, int[] strings, Paint[] paints, float[] x, float[] y) {
        // Decoded bitmaps are immutable, so the mutable copy is what lets a Canvas draw on it. res
        // must be set before this runs.
        Bitmap bit = BitmapFactory.decodeResource(res, bg).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bit);
        for (int i = 0; i < strings.length; i++) {
            // y is the text baseline: fractions 0.5 and 0.25 on a 256-pixel square put the text
            // start at x 128 and the baseline at 64. The paints, x and y arrays need at least as
            // many entries as strings.
            canvas.drawText(res.getString(strings[i]), x[i] * bit.getWidth(), y[i] * bit.getHeight(), paints[i]);
        }
        return bit;
    }
}
