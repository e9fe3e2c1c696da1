/*
 * Draws an in-game settings panel and handles its taps. The panel has switches for music, sound
 * effects and, on AI views, the aiming reticle. Other views get a help entry in place of the
 * reticle switch, and every view gets an exit button. The constructor copies the current flags
 * from Constant and BaseSurfaceView, bakes the row labels into the panel texture and places the
 * hit rectangles. Each drawSelf call moves the slide-in offset and the switch knobs one step, so
 * the animations advance once per frame. isTouchUp toggles the shared flags, saves them through
 * the view's activity, and dismisses the dialog on a tap outside the panel.
 */
package com.cyvezo.ball8offline.offline.dialogdraw;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.eightball.BaseSurfaceView;
import com.cyvezo.ball8offline.offline.eightball.Constant;
import com.cyvezo.ball8offline.offline.eightball.MyAISnokerView;
import com.cyvezo.ball8offline.offline.eightball.MyAISurfaceView;
import com.cyvezo.ball8offline.offline.eightball.TextureRect;
import com.cyvezo.ball8offline.offline.mybutton.MyButtonSquare;
import com.cyvezo.ball8offline.offline.util.GLFont;

import javax.microedition.khronos.opengles.GL10;

public class SettingDialog extends BaseEntity{
    private TextureRect settingbg;
    private boolean isMusic = true;
    private boolean isSound = true;
    private boolean isReticle = true;
    private TextureRect sound_on;
    private TextureRect sound_off;
    float sx = 0;
    private TextureRect sound_ball;
    private MyButtonSquare panelBtn;
    private MyButtonSquare musicBtn;
    private MyButtonSquare soundBtn;
    private MyButtonSquare reticleBtn;
    private MyButtonSquare exitBtn;
    private MyButtonSquare helpBtn;
    private TextureRect exitTB;
    private TextureRect helpTB;
    /**
     * Vertical slide offset of the panel in GL units. It starts at 3 and drawSelf lowers it by 0.4
     * per frame while it is positive, so it settles near -0.2 after eight frames. Setting it back
     * to 3 replays the slide.
     */
    private float y_offect = 3;
    /**
     * True only when the host's class is exactly MyAISurfaceView or MyAISnokerView. It selects the
     * reticle row instead of the help row in both drawing and touch handling.
     */
    boolean isAI = false;
    public SettingDialog(final GL10 gl, Resources _r, BaseSurfaceView sv) {
        super(_r, gl, sv);
        /**
         * 初始化view
         */
        view = sv;
        /**
         * 读取当前设置
         */
        isMusic = Constant.musicFlag;
        isSound = Constant.soundFlag;
        isReticle = BaseSurfaceView.isReticle;

        // Knobs start at their end position, 0.7 for on and -0.7 for off, so opening the dialog
        // does not animate the switches.
        x_music = isMusic?0.7f:-0.7f;
        x_sound = isSound?0.7f:-0.7f;
        x_reticle = isReticle?0.7f:-0.7f;

        settingbg = getTextureRect(gl, R.drawable.settingbg, 6, 8);
        sound_on = getTextureRect(gl, R.drawable.sound_on, 2, 0.8f);
        sound_off = getTextureRect(gl, R.drawable.sound_off, 2, 0.8f);
        sound_ball = getTextureRect(gl,R.drawable.baif,1,1);
        /**
         * 根据传入的view不同加载不同的图片
         */
        Paint paint=new Paint();
        Typeface font=Typeface.create("宋体", Typeface.NORMAL); //参数可改
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setTypeface(font);
        paint.setTextSize(31); //参数可改

        Bitmap bit = null;
        // getClass() is compared exactly, so a subclass of either AI view takes the non-AI branch.
        if(sv.getClass() == MyAISurfaceView.class||sv.getClass() == MyAISnokerView.class
                ) {
            sx = -15/2f;
            isAI = true;
            // Both branches bake four labels into one bitmap with the same paint and the same
            // placement arrays. Only the third label differs, matching the third control row.
            bit = GLFont.getImage(R.drawable.settingbg,
                    new int[]{
                            R.string.music,
                            R.string.sound,
                            R.string.reticle,
                            R.string.leave
                    },
                    new Paint[]{
                            paint,paint,paint,paint
                    },
                    new float[]{
                            0.2f,0.2f,0.2f,0.2f
                    },
                    new float[]{
                            0.18f,0.42f,0.65f,0.89f
                    });
        }else {
            sx = -16/2f;
            bit = GLFont.getImage(R.drawable.settingbg,
                    new int[]{
                            R.string.music,
                            R.string.sound,
                            R.string.help,
                            R.string.leave
                    },
                    new Paint[]{
                            paint,paint,paint,paint
                    },
                    new float[]{
                            0.2f,0.2f,0.2f,0.2f
                    },
                    new float[]{
                            0.18f,0.42f,0.65f,0.89f
                    });
        }
        // Replaces the plain background loaded above with the labelled bitmap, at the same 6 by 8
        // size.
        settingbg = getTextureRect(gl,bit,6,8);

        // panelBtn covers the whole 6x8 panel. It only decides whether a tap landed inside the
        // dialog.
        panelBtn = new MyButtonSquare(Constant.getViewX(-6.4f),Constant.screenHeight - Constant.getViewY(1.3f),6*Constant.viewRadio,8*Constant.viewRadio);
        // Y positions are flipped by subtracting from screenHeight, and sizes are GL units
        // multiplied by viewRadio.
        musicBtn = new MyButtonSquare(Constant.getViewX(-5.8f),Constant.screenHeight - Constant.getViewY(4.4f),2.5f*Constant.viewRadio,1.5f*Constant.viewRadio);
        soundBtn = new MyButtonSquare(Constant.getViewX(-5.8f),Constant.screenHeight - Constant.getViewY(2.5f),2.5f*Constant.viewRadio,1.5f*Constant.viewRadio);
        // reticleBtn is consulted only when isAI is true, and helpBtn only when it is false.
        reticleBtn = new MyButtonSquare(Constant.getViewX(-5.8f),Constant.screenHeight - Constant.getViewY(0.1f),2.1f*Constant.viewRadio,1.5f*Constant.viewRadio);

        exitBtn = new MyButtonSquare(Constant.getViewX(-7.5f),Constant.screenHeight - Constant.getViewY(-1.3f),4*Constant.viewRadio,2*Constant.viewRadio);
        helpBtn = new MyButtonSquare(Constant.getViewX(-7.5f),Constant.screenHeight - Constant.getViewY(0.8f),4*Constant.viewRadio,2*Constant.viewRadio);

        exitTB = getTextureRect(gl,R.drawable.exittb,1,1);
        helpTB = getTextureRect(gl,R.drawable.helptb,1,1);
    }
    @Override
    public void drawSelf(GL10 gl) {
        /**
         * 绘制背景
         */
        gl.glPushMatrix();
        gl.glTranslatef(0, 0, 1.7f);
        blackBg.drawSelf(gl);
        if(y_offect>0)
            y_offect -= 0.4f;
        // Every later translate inside this push builds on this one, so each row and knob is
        // placed relative to the one drawn before it.
        gl.glTranslatef(-6,1.6f+y_offect, 0.1f);
        settingbg.drawSelf(gl);

        gl.glTranslatef(0f,0.7f, 0f);
        if(isMusic) {
            // The knob moves 0.1 per frame toward 0.7 or -0.7, so a full switch from -0.7 to 0.7
            // takes about 14 frames.
            gl.glTranslatef(1.5f, 2.1f, 0.1f);
            sound_on.drawSelf(gl);
            if(x_music<0.7f)
                x_music+=0.1f;
            gl.glTranslatef(x_music, 0f, 0.1f);
            sound_ball.drawSelf(gl);
        }else{
            gl.glTranslatef(1.5f, 2.1f, 0.1f);
            sound_off.drawSelf(gl);
            if(x_music>-0.7f)
                x_music-=0.1f;
            gl.glTranslatef(x_music, 0f, 0.1f);
            sound_ball.drawSelf(gl);
        }
        if(isSound) {
            // -x_music undoes the music knob's horizontal shift and -0.1 on z undoes its depth
            // step. This leaves the sound row 1.9 units below the music row.
            gl.glTranslatef(-x_music, -1.9f, -0.1f);
            sound_on.drawSelf(gl);
            if(x_sound<0.7f)
                x_sound+=0.1f;
            gl.glTranslatef(x_sound, 0f, 0.1f);
            sound_ball.drawSelf(gl);
        }else{
            gl.glTranslatef(-x_music, -1.9f, -0.1f);
            sound_off.drawSelf(gl);
            if(x_sound>-0.7f)
                x_sound-=0.1f;
            gl.glTranslatef(x_sound, 0f, 0.1f);
            sound_ball.drawSelf(gl);
        }
        if(isAI) {
            if(isReticle) {
                // Same undo step as for the sound row, this time removing the sound knob's offset.
                gl.glTranslatef(-x_sound, -1.9f, -0.1f);
                sound_on.drawSelf(gl);
                if(x_reticle<0.7f)
                    x_reticle +=0.1f;
                gl.glTranslatef(x_reticle, 0f, 0.1f);
                sound_ball.drawSelf(gl);
            }else {
                gl.glTranslatef(-x_sound, -1.9f, -0.1f);
                sound_off.drawSelf(gl);
                if(x_reticle>-0.7f)
                    x_reticle -=0.1f;
                gl.glTranslatef(x_reticle, 0f, 0.1f);
                sound_ball.drawSelf(gl);
            }
        }else{
            // With no reticle row, the help badge takes the third row, shifted a further 0.1 to
            // the left.
            gl.glTranslatef(-x_sound-0.1f, -1.9f, 0.1f);
            helpTB.drawSelf(gl);
        }
        gl.glPopMatrix();
        // The exit badge uses its own matrix so it does not inherit the row offsets. It still adds
        // y_offect so it slides together with the panel.
        gl.glPushMatrix();
        gl.glTranslatef(-4.65f,0.6f+y_offect-2, 1.9f);
        exitTB.drawSelf(gl);
        gl.glPopMatrix();

    }

    /**
     * The constructor overwrites these with ±0.7 taken from the saved flags, because field
     * initializers run before the constructor body.
     */
    private float x_music = 0.7f, x_sound = 0.7f, x_reticle = 0.7f;

    @Override
    public boolean isTouchDown(float x, float y) {
        // Each active button receives the press so that its isTouchUp can match the release. This
        // method always returns false.
        musicBtn.isTouchDown(x,y);
        soundBtn.isTouchDown(x,y);
        exitBtn.isTouchDown(x,y);
        if(isAI) {
            reticleBtn.isTouchDown(x, y);
        }else{
            helpBtn.isTouchDown(x,y);
        }
        panelBtn.isTouchDown(x,y);
        return false;
    }

    @Override
    public boolean isTouchUp(float x, float y) {
        // Controls are tested before panelBtn because they lie inside the panel and would otherwise
        // count as a plain tap on the dialog.
        if(musicBtn.isTouchUp(x,y)){//音乐
            // Flips the global flag, then mirrors it locally so drawSelf animates the knob toward
            // the new side. Then it calls playMusic and saveEffect on the activity.
            Constant.musicFlag = !Constant.musicFlag;
            isMusic = Constant.musicFlag;
            view.activity.playMusic();
            view.activity.saveEffect();
        }else if(soundBtn.isTouchUp(x,y)){//音效
            Constant.soundFlag = !Constant.soundFlag;
            isSound = Constant.soundFlag;
            view.activity.saveEffect();
        }else if(exitBtn.isTouchUp(x,y)){//退出游戏
            view.activity.showExitDialog();
        }else {
            if(isAI) {
                if(reticleBtn.isTouchUp(x, y)){//准心指示
                    // The new value is taken from the local copy and written to the static flag,
                    // then saveReticle stores it.
                    BaseSurfaceView.isReticle = !isReticle;
                    isReticle = BaseSurfaceView.isReticle;
                    view.activity.saveReticle();
                    return true;
                }
            }else{
                if(helpBtn.isTouchUp(x,y)){//玩法帮助
                    // The game stays paused while the help dialog is shown; returning true marks
                    // the tap as handled.
                    view.isPause = true;
                    view.showDialog(BaseSurfaceView.DIALOG_HELP);
                    return true;
                }
            }

            if(panelBtn.isTouchUp(x,y)){//点击对话框内容不消失
                return true;
            } else {
                // A release outside the panel unpauses the game, rewinds the slide for the next
                // opening, dismisses the dialog and returns false.
                view.isPause = false;
                y_offect = 3;
                view.disDialog();
                return false;
            }
        }
        // Releases on the music, sound or exit button end here and return true.
        return true;
    }
    /**
     * Only rewinds the slide so the panel drops in again when next drawn; it does not dismiss the
     * dialog.
     */
    public void disdialog(){
        y_offect = 3;
    }

    @Override
    public void recycle(GL10 gl) {
        // Frees the GL textures held by the panel, switches, knob and badges.
        settingbg.deleteTextture(gl);
        sound_on.deleteTextture(gl);
        sound_off.deleteTextture(gl);
        sound_ball.deleteTextture(gl);
        exitTB.deleteTextture(gl);
        helpTB.deleteTextture(gl);
    }
}
