/*
 * Each getInstance call makes a new manager over the application context, but every manager shares
 * the one static player. Starting a clip from any manager therefore releases the clip that another
 * manager started, while the idle flag and the queued clip belong to each manager alone.
 */
package aima.myapplication.com.carbaobiao.utils;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Plays raw voice clips one after another on one shared MediaPlayer. A clip asked for while
 * another plays waits in nextSound.
 */
public class SoundManager {
    static MediaPlayer mediaPlayer;
    int nextSound;
    private final Context context;
    private boolean idle = true;

    private SoundManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SoundManager getInstance(Context context) {
        return new SoundManager(context);
    }

    public boolean isIdle() {
        // Idle only when this manager's flag is set and the shared player is either absent or not
        // playing.
        return idle && (mediaPlayer == null || !mediaPlayer.isPlaying());
    }

    public void setIdle(boolean idle) {
        this.idle = idle;
    }

    public void enqueue(int resId) {
        nextSound = resId;
    }

    public void play(int resId) {
        if (mediaPlayer != null) {
            // Releases the previous player before making the next one, so only one clip plays at a
            // time.
            mediaPlayer.release();
        }
        mediaPlayer = MediaPlayer.create(context, resId);
        // MediaPlayer.create returns null when the resource cannot be prepared, and then nothing
        // plays.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this));
            mediaPlayer.start();
        }
    }

    public void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // Setting the queued clip to 0 clears it.
        nextSound = 0;
    }
}
