/*
 * Gives a scan alert: a short beep from a raw sound resource, a 200 ms vibration, or both. The
 * constructor decides each one once from the preferences, and the beep also needs the ringer in
 * normal mode. The MediaPlayer is prepared up front and rewound after each play so playAlert can
 * start it again. close releases it, and so do most media errors. playAlert, close and onError
 * synchronize on the instance because they share player.
 */
package com.dormevo.inventory.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.dormevo.inventory.R;

import java.io.Closeable;
import java.io.IOException;

/**
 * Plays the beep sound and vibrates, depending on the preferences.
 */
public final class BeepVibrator implements
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, Closeable {

    private final Activity activity;
    private final AppPreferences prefs;
    private boolean beepEnabled;
    private final boolean vibrateEnabled;
    private MediaPlayer player;

    public BeepVibrator(Activity activity) {
        this.activity = activity;
        this.player = null;
        prefs = new AppPreferences(activity);
        beepEnabled = prefs.isPlayBeep();
        // Silent and vibrate ringer modes turn the beep off for this instance's lifetime, even
        // when the preference is on.
        if (beepEnabled) {
            AudioManager audioService = (AudioManager)
                    activity.getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                beepEnabled = false;
            }
        }
        vibrateEnabled = prefs.isVibrate();

        if (beepEnabled && player == null) {
            // The beep is played on the music stream.
            activity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            player = loadBeepPlayer(activity);
        }

    }

    /**
     * Returns a prepared player. If reading the sound or preparing it throws an IOException, the
     * player is released and null is returned, which only means no beep is played.
     */
    private MediaPlayer loadBeepPlayer(Context context) {
        MediaPlayer player = new MediaPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            AssetFileDescriptor file = context.getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                player.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
            } finally {
                // The descriptor is closed whether or not setDataSource succeeds.
                file.close();
            }
            player.setVolume(0.1f, 0.1f);
            player.prepare();
            return player;
        } catch (IOException ioe) {
            player.release();
        }
        return null;
    }

    public synchronized void playAlert() {
        if (beepEnabled && player != null) {
            player.start();
        }
        if (vibrateEnabled) {
            Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }

    }

    @Override
    public synchronized void close() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    // When the beep has finished playing, rewind to queue up another one.
    @Override
    public void onCompletion(MediaPlayer player) {
        player.seekTo(0);
    }

    /**
     * Returning true marks the error as handled. A dead media server finishes the host activity.
     * Any other error releases the player and clears the field, so later playAlert calls only
     * vibrate.
     */
    @Override
    public synchronized boolean onError(MediaPlayer mp, int what, int extra) {
        if (what == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            // the media server died, so finish the activity
            activity.finish();
        } else {
            // other media player error, so release the player
            mp.release();
            player = null;
        }
        return true;
    }

}
