/*
 * Rewinds a finished MediaPlayer to the start so the same beep can be played again without
 * preparing it anew.
 */
package aima.myapplication.com.carbaobiao.activity;

import android.media.MediaPlayer;

class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    BeepCompletionListener(MipcaActivityCapture activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}
