/*
 * Handles the end of a SoundManager playback: a queued nextSound is played and then cleared, or
 * else the shared static MediaPlayer is stopped, released and set to null.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.media.MediaPlayer;

class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    final SoundManager owner;

    PlaybackCompletionListener(SoundManager owner) {
        this.owner = owner;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (this.owner.nextSound != 0) {
            this.owner.play(this.owner.nextSound);
            // The reset runs after play returns, so any value stored in nextSound during play is
            // discarded.
            this.owner.nextSound = 0;
        } else if (SoundManager.mediaPlayer != null) {
            SoundManager.mediaPlayer.stop();
            SoundManager.mediaPlayer.release();
            SoundManager.mediaPlayer = null;
        }
    }
}
