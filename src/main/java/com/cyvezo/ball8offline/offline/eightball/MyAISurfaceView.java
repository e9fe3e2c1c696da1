/*
 * MainActivity builds this for view extra 2; all its behaviour comes from BaseSurfaceView.
 */
package com.cyvezo.ball8offline.offline.eightball;

// 8-ball against the computer
public class MyAISurfaceView extends BaseSurfaceView {
    public MyAISurfaceView(MainActivity activity) {
        super(activity);
    }
}
