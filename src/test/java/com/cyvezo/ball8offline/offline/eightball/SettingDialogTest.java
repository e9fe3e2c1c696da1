/*
 * Tests the settings overlay as a player meets it. Back opens it and pauses the game, and taps
 * given in GL units hit its controls. The effects are checked in the static switches, the music
 * player, the stored preferences and the Android dialogs. To check that a value was stored, a test
 * sets the static back to on and builds a new Game, so only the loaded preference can turn it off
 * again.
 */
package com.cyvezo.ball8offline.offline.eightball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.dialogdraw.SettingDialog;
import com.cyvezo.ball8offline.offline.util.GLFont;
import com.cyvezo.ball8offline.offline.view.MyDialogForClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

// The settings panel over the game, through Back and taps at its controls (GL units)
@RunWith(RobolectricTestRunner.class)
public class SettingDialogTest {
    private Game open(int view) {
        Game game = new Game(view, 0);
        // Back with no overlay opens the settings, and back's frame builds them.
        game.back();
        return game;
    }

    private static MyDialogForClick shown(int layout) {
        MyDialogForClick dialog = (MyDialogForClick) ShadowDialog.getLatestDialog();
        assertEquals(layout, dialog.resID);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void backOpensThePanelAndBackClosesIt() {
        Game game = open(0);
        assertTrue(game.view.dialog instanceof SettingDialog);
        assertTrue(game.view.isPause);
        // A second Back closes the settings and resumes play.
        game.back();
        assertNull(game.view.dialog);
        assertFalse(game.view.isPause);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void labelIsDrawnAtTheGivenFractions() {
        // Built only so that GLFont.res is set.
        new Game(0, 0);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(31);
        Bitmap bit = GLFont.getImage(R.drawable.settingbg, new int[]{R.string.music},
                new Paint[]{paint}, new float[]{0.5f}, new float[]{0.25f});
        int white = 0;
        // Scans a 256-pixel square. Text at 0.5 of the width starts at x 128, and size-31 text
        // sits just above the baseline at 0.25 of the height, so every white pixel must fall in y
        // 33 to 64.
        for (int x = 0; x < 256; x++) {
            for (int y = 0; y < 256; y++) {
                if (bit.getPixel(x, y) == Color.WHITE) {
                    assertTrue(x >= 128 && y > 32 && y <= 64);
                    white++;
                }
            }
        }
        // More than 50 white pixels shows the text really was drawn.
        assertTrue(white > 50);
    }

    @Test
    public void tapInsideKeepsThePanelAndTapOutsideClosesIt() {
        Game game = open(0);
        // (-2, -4) lies inside the panel but on no control, so nothing changes.
        game.tap(-2, -4);
        assertTrue(game.view.dialog instanceof SettingDialog);
        assertTrue(game.view.isPause);
        // (5, 5) lies outside the panel, so the panel closes and play resumes.
        game.tap(5, 5);
        assertNull(game.view.dialog);
        assertFalse(game.view.isPause);
    }

    @Test
    public void aControlCountsOnlyWhenPressedAndReleasedOnIt() {
        Game game = open(0);
        // A press on the music control released outside the panel closes the panel without a
        // toggle.
        game.drag(-4.5f, 3.6f, 5, 5);
        assertNull(game.view.dialog);
        game.back();
        // A press outside released on the control also closes the panel, and music stays on.
        game.drag(5, 5, -4.5f, 3.6f);
        assertNull(game.view.dialog);
        assertTrue(Constant.musicFlag);
    }

    @Test
    public void musicStopsAndStartsAndIsStored() {
        Game game = open(0);
        // (-4.5, 3.6) is the music control; turning music off pauses the player.
        game.tap(-4.5f, 3.6f);
        assertFalse(Constant.musicFlag);
        assertFalse(game.activity.player.isPlaying());
        Constant.musicFlag = true;
        // The stored off value is loaded, so no player is ever made.
        game = open(0);
        assertFalse(Constant.musicFlag);
        assertNull(game.activity.player);
        game.tap(-4.5f, 3.6f);
        // Turning music back on makes the player and starts it.
        assertTrue(game.activity.player.isPlaying());
    }

    @Test
    public void soundIsStored() {
        // (-4.5, 1.7) is the sound control.
        open(0).tap(-4.5f, 1.7f);
        assertFalse(Constant.soundFlag);
        Constant.soundFlag = true;
        new Game(0, 0);
        assertFalse(Constant.soundFlag);
    }

    @Test
    public void thirdRowTogglesTheReticleOnAIViews() {
        // On an AI view, the third row at y -0.5 toggles the reticle and opens no Android dialog.
        open(3).tap(-4.5f, -0.5f);
        assertFalse(BaseSurfaceView.isReticle);
        assertNull(ShadowDialog.getLatestDialog());
        BaseSurfaceView.isReticle = true;
        // View 2 is also an AI view, and it loads the stored reticle switch.
        new Game(2, 0);
        assertFalse(BaseSurfaceView.isReticle);
    }

    @Test
    public void thirdRowShowsHelpOnTwoPlayerViews() {
        Game game = open(1);
        // On a two-player view the same spot shows help instead; the reticle is untouched and the
        // game stays paused.
        game.tap(-4.5f, -0.5f);
        assertTrue(BaseSurfaceView.isReticle);
        assertTrue(game.view.isPause);
        shown(R.layout.help);
    }

    @Test
    public void leaveAsksAndOnlyItsLeaveButtonFinishes() {
        Game game = open(0);
        // (-5, -2.3) is the leave control. In the result dialog button2 only closes it, while
        // button1, the leaveId, finishes the activity.
        game.tap(-5, -2.3f);
        shown(R.layout.result).findViewById(R.id.button2).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(game.activity.isFinishing());
        game.tap(-5, -2.3f);
        shown(R.layout.result).findViewById(R.id.button1).performClick();
        assertTrue(game.activity.isFinishing());
    }
}
