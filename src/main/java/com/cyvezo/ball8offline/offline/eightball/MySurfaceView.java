/*
 * MainActivity builds this for view extra 0 or any unknown value. It adds only a slot for a
 * pocketed-ball entity to BaseSurfaceView.
 */
package com.cyvezo.ball8offline.offline.eightball;

import com.cyvezo.ball8offline.offline.dialogdraw.BaseEntity;

// Two-player 8-ball
public class MySurfaceView extends BaseSurfaceView {
    // The pocketed-ball entity, null while none shows
    public BaseEntity jinqiuRender;

    public MySurfaceView(MainActivity activity) {
        super(activity);
    }
}
