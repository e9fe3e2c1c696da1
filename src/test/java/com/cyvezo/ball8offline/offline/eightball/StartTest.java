/*
 * Checks that each view extra builds its game view class, that the view keeps its activity and the
 * type extra, that the music plays and that no overlay is open at the start.
 */
package com.cyvezo.ball8offline.offline.eightball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The start: the launcher activity opens the view its intent names and plays the music
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void opensTheViewTheIntentNames() {
        Game game = new Game(0, 0);
        assertEquals(MySurfaceView.class, game.view.getClass());
        assertEquals(game.activity, game.view.activity);
        // Music defaults to on, so it plays from the start.
        assertTrue(game.activity.player.isPlaying());
        assertNull(game.view.dialog);
        assertEquals(MySnokerView.class, new Game(1, 0).view.getClass());
        assertEquals(MyAISurfaceView.class, new Game(2, 0).view.getClass());
        // View 3 with type 6 shows that the type extra reaches the view unchanged.
        Game roundRobin = new Game(3, 6);
        assertEquals(MyAISnokerView.class, roundRobin.view.getClass());
        assertEquals(6, roundRobin.view.type);
    }
}
