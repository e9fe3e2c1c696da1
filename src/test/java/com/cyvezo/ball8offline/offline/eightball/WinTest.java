/*
 * Tests the win overlay over its real running time. After a win overlay is requested and built,
 * the test moves balls, hides the cue and stops the clock. It then sleeps past the banner and
 * expects the rack, cue and clock restored and the overlay gone. For round robin it also expects
 * the activity to ask whether to play on or leave.
 */
package com.cyvezo.ball8offline.offline.eightball;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.dialogdraw.Win;
import com.cyvezo.ball8offline.offline.view.MyDialogForClick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

// The win banner's run, waited out for real
@RunWith(RobolectricTestRunner.class)
public class WinTest {
    private Game win(int view, int type) throws InterruptedException {
        Game game = new Game(view, type);
        // A shallow copy of the row references. The test swaps in new arrays for rows 0 and 15
        // rather than editing them, so the copy keeps the starting positions for the deep
        // comparison below.
        float[][] rack = game.view.ballP.clone();
        game.view.ballP[0] = new float[]{1, 1};
        game.view.ballP[15] = new float[]{2, 2};
        game.view.cue.setShowCueFlag(false);
        TimeThread.isTiming = false;
        game.view.showDialog(BaseSurfaceView.DIALOG_WIN);
        game.frame();
        assertTrue(game.view.dialog instanceof Win);
        // The sleep outlasts the banner. idle then runs work posted to the main looper, and the
        // frame frees any closed overlay.
        Thread.sleep(3000);
        Game.idle();
        game.frame();
        assertArrayEquals(rack, game.view.ballP);
        assertTrue(game.view.cue.showCueFlag);
        assertTrue(TimeThread.isTiming);
        assertNull(game.view.dialog);
        return game;
    }

    @Test
    public void bannerReracksAndLeavesTheGame() throws InterruptedException {
        win(0, 0);
        // Outside round robin, no Android dialog follows a win.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void roundRobinWinAsksToPlayOnOrLeave() throws InterruptedException {
        Game game = win(1, 6);
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals(R.layout.result1, ((MyDialogForClick) result).resID);
        // button12 only closes the dialog; cycleDialog then reopens it, and button22, its leaveId,
        // finishes the activity.
        result.findViewById(R.id.button12).performClick();
        assertFalse(result.isShowing());
        assertFalse(game.activity.isFinishing());
        game.view.cycleDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.button22).performClick();
        assertTrue(game.activity.isFinishing());
    }
}
