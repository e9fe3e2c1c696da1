/*
 * Starts the game by loading the stored music, sound and reticle switches into static fields,
 * building the game view the intent asks for, making it the content and starting the music. It
 * also stores switches the settings change and sends Back to the view. It shows Android dialogs
 * for help, leaving and results on the UI thread, so code on the GL thread can call it. The music
 * player is made on first need and released on destroy.
 */
package com.cyvezo.ball8offline.offline.eightball;

import android.app.Activity;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyvezo.ball8offline.offline.R;
import com.cyvezo.ball8offline.offline.view.MyDialogForClick;

// Opens the game view the start intent names: extra "view" 0 two-player 8-ball (default),
// 1 two-player snooker, 2 8-ball against the computer, 3 snooker against the computer;
// extra "type" the game type, 6 being round robin
public class MainActivity extends Activity {
    BaseSurfaceView sv;
    MediaPlayer player;
    private SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All switches live in the private "setting" preferences and default to on, so a first run
        // has music, sound and reticle enabled.
        sp = getSharedPreferences("setting", MODE_PRIVATE);
        Constant.musicFlag = sp.getBoolean("music", true);
        Constant.soundFlag = sp.getBoolean("sound", true);
        BaseSurfaceView.isReticle = sp.getBoolean("reticle", true);
        switch (getIntent().getIntExtra("view", 0)) {
            case 1:
                sv = new MySnokerView(this);
                break;
            case 2:
                sv = new MyAISurfaceView(this);
                break;
            case 3:
                sv = new MyAISnokerView(this);
                break;
            default:
                // Any other value, including a missing extra, gives MySurfaceView.
                sv = new MySurfaceView(this);
        }
        setContentView(sv);
        playMusic();
    }

    // Plays the looping background music while Constant.musicFlag is on, else pauses it
    public void playMusic() {
        // Music off pauses the player instead of releasing it, so turning music back on resumes
        // the same player.
        if (!Constant.musicFlag) {
            if (player != null) {
                player.pause();
            }
            return;
        }
        if (player == null) {
            // The player is made once and reused; onDestroy releases it.
            player = MediaPlayer.create(this, R.raw.music);
            player.setLooping(true);
        }
        player.start();
    }

    public void saveEffect() {
        // apply stores the values in the background; call this after changing the flags.
        sp.edit().putBoolean("music", Constant.musicFlag).putBoolean("sound", Constant.soundFlag).apply();
    }

    public void saveReticle() {
        sp.edit().putBoolean("reticle", BaseSurfaceView.isReticle).apply();
    }

    public void showExitDialog() {
        showResult(R.layout.result, R.id.button1);
    }

    // Shows the layout in a MyDialogForClick on the UI thread: its leaveId button finishes the
    // game, any other button only closes the dialog
    public void showResult(final int layout, final int leaveId) {
        // Posted to the UI thread because code on the GL thread calls this.
        runOnUiThread(() -> new MyDialogForClick(this, layout) {
            @Override
            public void onClick(View v) {
                dismiss();
                // Help passes 0 as leaveId, so its buttons only close the dialog.
                if (v.getId() == leaveId) {
                    finish();
                }
            }
        }.show());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back never reaches the default handler, so it doesn't finish the activity; the view
            // decides what Back does.
            sv.back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        if (player != null) {
            player.release();
            // Cleared so that nothing uses the released player afterwards.
            player = null;
        }
        super.onDestroy();
    }
}
