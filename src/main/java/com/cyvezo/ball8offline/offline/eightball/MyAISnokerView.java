/*
 * MainActivity builds this for view extra 3; all its behaviour comes from BaseSurfaceView.
 */
package com.cyvezo.ball8offline.offline.eightball;

// Snooker against the computer
public class MyAISnokerView extends BaseSurfaceView {
    public MyAISnokerView(MainActivity activity) {
        super(activity);
    }
}
