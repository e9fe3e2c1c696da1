/*
 * Static switches and screen metrics shared across the game. MainActivity loads and saves the
 * switches, and onSurfaceChanged sets the screen size and the scale.
 */
package com.cyvezo.ball8offline.offline.eightball;

public class Constant {
    public static boolean musicFlag = true;
    public static boolean soundFlag = true;
    public static int screenWidth;
    public static int screenHeight;
    // GL units from the centre of the screen to its top edge in the renderer's projection
    public static final float HALF_HEIGHT = 7;
    // Pixels per GL unit, set with the projection in onSurfaceChanged
    public static float viewRadio;

    // GL x to pixels from the left edge
    public static float getViewX(float x) {
        // For example, x = -4.5 on a 1200-pixel screen at 50 per unit gives 600 - 225 = 375.
        return screenWidth / 2f + x * viewRadio;
    }

    // GL y to pixels from the bottom edge
    public static float getViewY(float y) {
        // For example, y = 3.6 on a 700-pixel screen gives 350 + 180 = 530; a touch's y measured
        // from the top is 700 minus this, 170.
        return screenHeight / 2f + y * viewRadio;
    }
}
