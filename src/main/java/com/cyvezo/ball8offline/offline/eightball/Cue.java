/*
 * Holds one flag for whether the cue shows, set through setShowCueFlag or directly.
 */
package com.cyvezo.ball8offline.offline.eightball;

public class Cue {
    public boolean showCueFlag = true;

    public void setShowCueFlag(boolean showCueFlag) {
        this.showCueFlag = showCueFlag;
    }
}
