/*
 * Tracks a press and a release over one rectangle, so a control counts as clicked only when both
 * land on it. isTouchDown must be called before isTouchUp.
 */
package com.cyvezo.ball8offline.offline.mybutton;

// A square touch area: x, y are its top-left corner in pixels from the top left of the screen
public class MyButtonSquare {
    private final float x, y, w, h;
    private boolean pressed;

    public MyButtonSquare(float x, float y, float w, float h) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    private boolean isIn(float touchX, float touchY) {
        // Edges count as inside: with x = 100 and w = 50, touches from 100 to 150 are in.
        return touchX >= x && touchX <= x + w && touchY >= y && touchY <= y + h;
    }

    public boolean isTouchDown(float touchX, float touchY) {
        // A press outside clears any earlier press.
        pressed = isIn(touchX, touchY);
        return pressed;
    }

    // True only for a release inside after a press inside
    public boolean isTouchUp(float touchX, float touchY) {
        boolean clicked = pressed && isIn(touchX, touchY);
        // Cleared so a second release without a new press is not a click.
        pressed = false;
        return clicked;
    }
}
