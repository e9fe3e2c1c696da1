/*
 * Test harness that launches MainActivity with a launcher intent carrying view and type extras. It
 * then calls the renderer callbacks by hand on the test thread, so overlays are built and freed as
 * they would be on the GL thread. Touches are given in GL units and turned into pixels. Every
 * action ends with a frame so that requests from the UI side take effect.
 */
package com.cyvezo.ball8offline.offline.eightball;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.google.android.gles_jni.GLImpl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import javax.microedition.khronos.opengles.GL10;

// Starts the game as the launcher does, and plays the GL thread's part with a GL10 stand-in
// on a 1200 x 700 screen: 50 pixels a GL unit, GL (0, 0) at its centre
class Game {
    final MainActivity activity;
    final BaseSurfaceView view;
    final GL10 gl = new GLImpl();

    Game(int view, int type) {
        // Lets the music resource prepare and play under Robolectric, with a length of 500 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .putExtra("view", view).putExtra("type", type);
        activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        this.view = activity.sv;
        this.view.onSurfaceCreated(gl, null);
        // 700 / 14 gives 50 pixels per unit, and 1200 / 50 gives a width of 24 units.
        this.view.onSurfaceChanged(gl, 1200, 700);
        // One frame so the state matches a running game before any test acts.
        frame();
    }

    void frame() {
        view.onDrawFrame(gl);
    }

    void back() {
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        frame();
    }

    // A tap at GL units x, y
    void tap(float x, float y) {
        drag(x, y, x, y);
    }

    // A press at GL units x, y and its release at toX, toY
    void drag(float x, float y, float toX, float toY) {
        // Pixels count from the top left, so y flips: (-4.5, 3.6) becomes (375, 170).
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 600 + 50 * x, 350 - 50 * y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 600 + 50 * toX, 350 - 50 * toY, 0));
        // Runs work posted to the main looper, such as showResult's dialog, before the frame.
        idle();
        frame();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
