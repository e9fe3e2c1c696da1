/*
 * Shows a win banner that slides in from both sides, holds, then slides out, after which the table
 * is set up for play again. The constructor starts a background thread that changes xOffect over
 * time, while drawSelf only reads it, so the animation timing does not depend on frame rate. The
 * thread turns off TimeThread timing for the banner's lifetime. At the end it calls initBallP,
 * shows the cue, turns timing back on and dismisses the dialog.
 */
package com.cyvezo.ball8offline.offline.dialogdraw;

import android.content.res.Resources;
import android.opengl.GLES20;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.eightball.BaseSurfaceView;
import com.cyvezo.ball8offline.offline.eightball.Constant;
import com.cyvezo.ball8offline.offline.eightball.MySnokerView;
import com.cyvezo.ball8offline.offline.eightball.MySurfaceView;
import com.cyvezo.ball8offline.offline.eightball.TextureRect;
import com.cyvezo.ball8offline.offline.eightball.TimeThread;

import javax.microedition.khronos.opengles.GL10;

public class Win extends BaseEntity{
    private float xOffect;
    public Win(Resources _r,final GL10 gl,BaseSurfaceView sv) {
        super(_r, gl, sv);
        bg = getTextureRect(gl, R.drawable.good,10.8f,6.6f);
        view = sv;
        // At -5 the two banner halves start apart. The thread moves the value to 0 and then on to
        // 5.
        xOffect = -5;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    TimeThread.isTiming = false;
                    // Waits two seconds first if the view has a jinqiuRender. Any view that is not
                    // exactly MySurfaceView is cast to MySnokerView.
                    if(sv.getClass() == MySurfaceView.class) {
                        if (((MySurfaceView) sv).jinqiuRender != null)
                            Thread.sleep(2000);
                    }else if(((MySnokerView) sv).jinqiuRender != null){
                        Thread.sleep(2000);
                    }
                    // Steps of 0.45 every 40 ms take 12 steps from -5, about half a second, and
                    // end near 0.4.
                    while(xOffect<0){
                        xOffect += 0.45f;
                        Thread.sleep(40);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Clamped to 0 so the halves line up during the one-second hold, including after
                // an interrupted slide.
                xOffect = 0;
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Same step rate from 0 to past 5, again 12 steps, sliding the halves apart.
                while (xOffect < 5) {
                    xOffect += 0.45f;
                    try {
                        Thread.sleep(40);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
                Win.this.view.initBallP();
                Win.this.view.cue.setShowCueFlag(true);
                TimeThread.isTiming = true;
                Win.this.view.disDialog();
                // The cycle dialog opens only after this banner has been dismissed.
                if(type == 6){//循环赛状态
                    Win.this.view.cycleDialog();
                }
            }
        };
        thread.start();
    }

    private TextureRect bg;
    @Override
    public void drawSelf(GL10 gl) {
        gl.glPushMatrix();
        gl.glTranslatef(0,0, 3.5f);
        blackBg.drawSelf(gl);
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        // GL scissor boxes start at the bottom-left corner, so this box is the upper half of the
        // screen.
        gl.glScissor(0, Constant.screenHeight/2, Constant.screenWidth, Constant.screenHeight/2);
        gl.glTranslatef(xOffect,0f, 0.1f);
        bg.drawSelf(gl);
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
        GLES20.glEnable(GLES20.GL_SCISSOR_TEST);
        gl.glScissor(0, 0, Constant.screenWidth, Constant.screenHeight/2);
        // -2*xOffect on top of the earlier shift puts the lower copy at -xOffect. The halves
        // therefore move in opposite directions and meet at 0.
        gl.glTranslatef(-xOffect*2, 0f, 0.1f);
        bg.drawSelf(gl);
        gl.glPopMatrix();
        GLES20.glDisable(GLES20.GL_SCISSOR_TEST);
    }
    @Override
    public boolean isTouchDown(float x, float y) {
        // Touches are ignored; the banner closes itself from the thread.
        return false;
    }

    @Override
    public boolean isTouchUp(float x, float y) {
        return false;
    }

    @Override
    public void recycle(GL10 gl) {
        bg.deleteTextture(gl);
    }
}
