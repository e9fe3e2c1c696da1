/*
 * MainActivity builds this for view extra 1. It adds only a slot for a pocketed-ball entity to
 * BaseSurfaceView.
 */
package com.cyvezo.ball8offline.offline.eightball;

import com.cyvezo.ball8offline.offline.dialogdraw.BaseEntity;

// Two-player snooker
public class MySnokerView extends BaseSurfaceView {
    // The pocketed-ball entity, null while none shows
    public BaseEntity jinqiuRender;

    public MySnokerView(MainActivity activity) {
        super(activity);
    }
}
