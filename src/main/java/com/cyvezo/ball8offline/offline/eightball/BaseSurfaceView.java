/*
 * Hosts the game on a GLSurfaceView that is its own renderer and owns at most one GL overlay at a
 * time. Calls from the UI thread (showDialog, disDialog and back) only record a request in
 * newDialog or move the current overlay into closed. onDrawFrame runs on the GL thread: it first
 * deletes the textures of closed overlays and then builds the requested one, because GL objects
 * can only be made and deleted there. These methods all lock the view, so neither thread sees the
 * overlay fields half changed. Help is not a GL overlay; it goes to the activity as an Android
 * dialog.
 */
package com.cyvezo.ball8offline.offline.eightball;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.dialogdraw.BaseEntity;
import com.cyvezo.ball8offline.offline.dialogdraw.SettingDialog;
import com.cyvezo.ball8offline.offline.dialogdraw.Win;
import com.cyvezo.ball8offline.offline.util.GLFont;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

// The game view and its renderer: draws the current dialog over the game and hands it the touches
public class BaseSurfaceView extends GLSurfaceView implements GLSurfaceView.Renderer {
    public static final int DIALOG_SETTING = 1;
    public static final int DIALOG_WIN = 2;
    public static final int DIALOG_HELP = 4;
    public static boolean isReticle = true;
    public MainActivity activity;
    public boolean isPause;
    public Cue cue = new Cue();
    // The game type from the start intent, 6 being round robin
    public int type;
    // Ball centres on the table: [0] the cue ball, then the triangle rack
    public float[][] ballP = new float[16][];
    /**
     * The current overlay, or null while none shows. It is replaced only under the view's lock,
     * but onTouchEvent reads it without the lock.
     */
    BaseEntity dialog;
    // A GL dialog asked for, built on the GL thread at the next frame (0 for none)
    private int newDialog;
    // Dialogs closed since the last frame, freed on the GL thread
    private final List<BaseEntity> closed = new ArrayList<>();

    public BaseSurfaceView(MainActivity activity) {
        super(activity);
        this.activity = activity;
        // A missing extra gives 0.
        type = activity.getIntent().getIntExtra("type", 0);
        // GLFont reads this static whenever an overlay renders text, so it is set before the
        // renderer starts.
        GLFont.res = getResources();
        initBallP();
        // This starts the GL thread, so every field the renderer reads is set above it.
        setRenderer(this);
    }

    public void initBallP() {
        float d = 0.5f; // a ball's diameter
        ballP[0] = new float[]{-4, 0};
        int i = 1;
        // Five rows fill slots 1 to 15, with row r holding r + 1 balls. Rows step by d times 0.866
        // in x so that neighbouring rows touch, and each row is centred on y = 0. For example, row
        // 2 gives x = 3.866 and y = -0.5, 0 and 0.5.
        for (int row = 0; row < 5; row++) {
            for (int k = 0; k <= row; k++) {
                ballP[i++] = new float[]{3 + row * d * 0.866f, (k - row / 2f) * d};
            }
        }
    }

    public synchronized void showDialog(int id) {
        if (id == DIALOG_HELP) {
            activity.showResult(R.layout.help, 0);
            return;
        }
        // A new overlay replaces the current one; help, handled above, leaves the current one
        // open.
        disDialog();
        newDialog = id;
    }

    public synchronized void disDialog() {
        if (dialog != null) {
            // Textures can't be deleted here because the caller may be off the GL thread, so the
            // next frame frees them.
            closed.add(dialog);
        }
        dialog = null;
        // Also cancels a request that has not been built yet.
        newDialog = 0;
    }

    // Round robin: after a win, play on or leave
    public void cycleDialog() {
        activity.showResult(R.layout.result1, R.id.button22);
    }

    // Back on the game pauses it and opens the settings; Back on the settings closes them
    public synchronized void back() {
        if (dialog instanceof SettingDialog) {
            ((SettingDialog) dialog).disdialog();
            // Back over the settings closes them and resumes play.
            isPause = false;
            disDialog();
        } else if (dialog == null) {
            // With no overlay, Back pauses and opens the settings; over any other overlay it does
            // nothing.
            isPause = true;
            showDialog(DIALOG_SETTING);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A local copy, since the GL thread may replace dialog between the null check and the
        // call.
        BaseEntity d = dialog;
        if (d != null && e.getAction() == MotionEvent.ACTION_DOWN) {
            d.isTouchDown(e.getX(), e.getY());
        } else if (d != null && e.getAction() == MotionEvent.ACTION_UP) {
            d.isTouchUp(e.getX(), e.getY());
        }
        // Always consumes the event, so the rest of the gesture keeps arriving even with no
        // overlay.
        return true;
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        gl.glClearColor(0, 0.35f, 0.15f, 1);
        gl.glEnable(GL10.GL_TEXTURE_2D);
        gl.glEnable(GL10.GL_BLEND);
        gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        Constant.screenWidth = width;
        Constant.screenHeight = height;
        // The screen height always spans 2 * HALF_HEIGHT = 14 units, so 700 pixels give 50 pixels
        // per unit.
        Constant.viewRadio = height / (2 * Constant.HALF_HEIGHT);
        // 1200 pixels at 50 per unit give a half width of 12 units.
        float halfWidth = width / (2 * Constant.viewRadio);
        gl.glViewport(0, 0, width, height);
        gl.glMatrixMode(GL10.GL_PROJECTION);
        gl.glLoadIdentity();
        // Puts the origin at the screen centre with y pointing up, which is the mapping
        // Constant.getViewX and getViewY undo.
        gl.glOrthof(-halfWidth, halfWidth, -Constant.HALF_HEIGHT, Constant.HALF_HEIGHT, -10, 10);
        gl.glMatrixMode(GL10.GL_MODELVIEW);
        gl.glLoadIdentity();
    }

    @Override
    public synchronized void onDrawFrame(GL10 gl) {
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
        // Closed overlays are freed before any new one is built in the same frame.
        for (BaseEntity e : closed) {
            e.recycle(gl);
            e.blackBg.deleteTextture(gl);
        }
        closed.clear();
        if (newDialog == DIALOG_SETTING) {
            dialog = new SettingDialog(gl, getResources(), this);
        } else if (newDialog == DIALOG_WIN) {
            dialog = new Win(getResources(), gl, this);
        }
        // Reset so the overlay is built only once; any id other than settings or win builds
        // nothing.
        newDialog = 0;
        if (dialog != null) {
            dialog.drawSelf(gl);
        }
    }
}
