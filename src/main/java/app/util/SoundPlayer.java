/*
 * Process-wide sound player holding one SoundPool with a single bundled clip: init loads it once,
 * play fires it, and release frees the pool and drops the singleton so the next getInstance builds
 * a fresh one.
 */
package app.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.luck.picture.lib.R;

public class SoundPlayer {

    private static SoundPlayer instance;

    private SoundPool soundPool;
    private int soundId;

    public static SoundPlayer getInstance() {
        if (instance == null) {
            synchronized (SoundPlayer.class) {
                if (instance == null) {
                    instance = new SoundPlayer();
                }
            }
        }
        return instance;
    }

    private void loadSound(Context context) {
        if (soundPool == null) {
            // Allows one stream at a time on the alarm stream; loading is asynchronous, so a play
            // right after init may be silent.
            soundPool = new SoundPool(1, AudioManager.STREAM_ALARM, 0);
            soundId = soundPool.load(context.getApplicationContext(),
                    R.raw.picture_music, 1);
        }
    }

    public void init(Context context) {
        loadSound(context);
    }

    public void play() {
        if (soundPool != null) {
            // Left volume 0.1 and right volume 0.5; a loop value of 1 repeats once, so the clip
            // plays twice.
            soundPool.play(soundId, 0.1f, 0.5f, 0, 1, 1);
        }
    }

    public void release() {
        try {
            if (soundPool != null) {
                soundPool.release();
                soundPool = null;
            }
            instance = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
