/*
 * Service that plays the radio PlayerManager currently holds and reports each step to the app as
 * package-scoped broadcasts. onStartCommand strips the package name from the intent's action and
 * dispatches to play, toggle, stop or a sleep-timer update. play builds a fresh MediaPlayer
 * through PlayerManager and, once prepared, starts a StreamInfo reader whose metadata is stored in
 * PlayerManager and announced. Player callbacks, metadata delivery and the sleep countdown all run
 * on the main looper's handler, and the static running flag tells activities whether the service
 * exists.
 */
package com.jalnonex.radio;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.jalnonex.radio.model.RadioModel;

import unnamed.PlayerManager;
import unnamed.StreamInfo;

/**
 * Plays the PlayerManager's current radio. It takes the screen's actions (package name + action)
 * and tells the app what the player does with ACTION_BROADCAST_PLAYER broadcasts.
 */
public class XRadioPlayerService extends Service {
    /**
     * Set in onCreate and cleared in onDestroy; it is static so activities can ask without
     * binding.
     */
    private static boolean running;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable sleepTick = this::tickSleepTimer;
    private StreamInfo streamInfo;
    private RadioModel playingRadio;
    /**
     * Deadline on the elapsedRealtime clock, which keeps counting during deep sleep, at which the
     * countdown stops playback.
     */
    private long sleepEnd;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or action maps to an empty string, which matches no branch, so such a
        // start does nothing.
        String action = intent != null && intent.getAction() != null ? intent.getAction().substring(getPackageName().length()) : "";
        if (action.equals(".action.ACTION_PLAY")) {
            play();
        } else if (action.equals(".action.ACTION_TOGGLE_PLAYBACK")) {
            togglePlayback();
        } else if (action.equals(".action.ACTION_STOP")) {
            stop();
        } else if (action.equals(".action.ACTION_UPDATE_SLEEP_MODE")) {
            // A new request replaces any pending countdown; a value of 0 or less cancels it and
            // broadcasts 0.
            handler.removeCallbacks(sleepTick);
            long value = intent.getLongExtra("value", 0);
            // Example: a 15-minute choice arrives as 900000, so the deadline is now plus 900000
            // ms.
            sleepEnd = SystemClock.elapsedRealtime() + value;
            if (value > 0) tickSleepTimer(); else broadcast(".action.ACTION_UPDATE_SLEEP_MODE", 0);
        }
        // START_NOT_STICKY keeps the system from recreating the service after killing it.
        return START_NOT_STICKY;
    }

    private void play() {
        PlayerManager manager = PlayerManager.getInstance();
        RadioModel radio = manager.getCurrentRadio();
        // Nothing plays until a screen has set a radio in PlayerManager.
        if (radio == null) return;
        // The old metadata reader is stopped first, so its updates don't follow the new stream.
        stopStreamInfo();
        // Only a change of radio tells the UI to reset its info; replaying the same radio keeps
        // it. A value of -1 marks broadcasts that carry no number.
        if (radio != playingRadio) broadcast(".action.ACTION_RESET_INFO", -1);
        playingRadio = radio;
        broadcast(".action.ACTION_LOADING", -1);
        // newPlayer releases any previous player first, so at most one MediaPlayer exists at a
        // time.
        MediaPlayer player = manager.newPlayer();
        player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        player.setOnPreparedListener(mp -> {
            // prepared becomes true only here, so togglePlayback ignores requests until the stream
            // is ready.
            manager.setPrepared(true);
            mp.start();
            broadcast(".action.ACTION_DIMINISH_LOADING", -1);
            broadcast(".action.ACTION_PLAY", -1);
            // Metadata is read over its own connection to the same stream link, opened only after
            // playback starts.
            startStreamInfo(radio.getLinkRadio());
        });
        player.setOnBufferingUpdateListener((mp, percent) -> {
            // Percentages are reported only while the player is not playing.
            if (!mp.isPlaying()) broadcast(".action.ACTION_BUFFERING", percent);
        });
        player.setOnCompletionListener(mp -> broadcast(".action.ACTION_COMPLETE", -1));
        // Returning true marks the error as handled, so MediaPlayer does not go on to call the
        // completion listener.
        player.setOnErrorListener((mp, what, extra) -> {
            releasePlayer();
            broadcast(".action.ACTION_ERROR", -1);
            return true;
        });
        try {
            player.setDataSource(radio.getLinkRadio());
            player.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            releasePlayer();
            broadcast(".action.ACTION_ERROR", -1);
        }
    }

    private void togglePlayback() {
        PlayerManager manager = PlayerManager.getInstance();
        // Ignored while the stream is still preparing or after release.
        if (!manager.isPrepared()) return;
        if (manager.isPlaying()) {
            manager.getMediaPlayer().pause();
            broadcast(".action.ACTION_PAUSE", -1);
        } else {
            manager.getMediaPlayer().start();
            broadcast(".action.ACTION_PLAY", -1);
        }
    }

    private void stop() {
        // The stop broadcast goes out first, then the player is released, and stopSelf leads to
        // onDestroy.
        broadcast(".action.ACTION_STOP", -1);
        releasePlayer();
        stopSelf();
    }

    private void tickSleepTimer() {
        // Example: with 2500 ms left it broadcasts 2500 and checks again after 1000 ms. With 400
        // ms left the next check comes after 400 ms, finds nothing left, broadcasts 0 and stops.
        long left = sleepEnd - SystemClock.elapsedRealtime();
        broadcast(".action.ACTION_UPDATE_SLEEP_MODE", Math.max(left, 0));
        if (left > 0) {
            handler.postDelayed(sleepTick, Math.min(left, 1000));
        } else {
            stop();
        }
    }

    private void startStreamInfo(String url) {
        // The one-element array lets the callback compare against its own reader, because the
        // lambda can't refer to the variable that is being assigned.
        final StreamInfo[] reader = new StreamInfo[1];
        // The listener is called on the reader's thread; posting to the main handler keeps
        // PlayerManager updates and broadcasts on the main thread.
        reader[0] = streamInfo = new StreamInfo(url, metadata -> handler.post(() -> {
            // A reader that was stopped meanwhile may still have posted; its metadata is stale.
            if (streamInfo != reader[0]) return;
            PlayerManager.getInstance().setCurrentMetadata(metadata);
            broadcast(".action.ACTION_UPDATE_INFO", -1);
            if (!TextUtils.isEmpty(metadata.artwork)) {
                // Artwork travels as a string extra under the same "value" key that other
                // broadcasts use for a long.
                sendBroadcast(playerIntent(".action.ACTION_UPDATE_COVER_ART").putExtra("value", metadata.artwork));
            }
        }));
        streamInfo.start();
    }

    private void stopStreamInfo() {
        if (streamInfo != null) {
            streamInfo.stop();
            streamInfo = null;
        }
    }

    private void releasePlayer() {
        stopStreamInfo();
        // Releasing also cancels the sleep countdown, so an error or a stop ends the timer too.
        handler.removeCallbacks(sleepTick);
        PlayerManager.getInstance().release();
    }

    private Intent playerIntent(String playerAction) {
        // The action is package-prefixed and the intent is limited to this package, so only this
        // app receives it.
        return new Intent(getPackageName() + ".action.ACTION_BROADCAST_PLAYER")
                .setPackage(getPackageName())
                .putExtra("KEY_ACTION", playerAction);
    }

    private void broadcast(String playerAction, long value) {
        sendBroadcast(playerIntent(playerAction).putExtra("value", value));
    }

    @Override
    public void onDestroy() {
        releasePlayer();
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Started-only service; it does not support binding.
        return null;
    }
}
