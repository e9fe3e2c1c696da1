/*
 * Holds only a static flag for the game clock, which any code can read and set.
 */
package com.cyvezo.ball8offline.offline.eightball;

public class TimeThread {
    // The game clock's flag: false stops the clock, as while the win banner shows
    public static boolean isTiming = true;
}
