/*
 * Started, unbound service that drives one MediaPlayer through an int "command" extra. play
 * releases any current player, builds a new one and prepares it asynchronously, and onPrepared
 * starts playback. Pause and stop act on the current player. Command 4 stops the service, and
 * onDestroy then releases the player.
 */
package com.test.kindergarten.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.test.kindergarten.Log;

import java.io.IOException;

/**
 * 睡前故事的音频播放服务：extra "command" 1 播放 "audioFile" 的地址，2 暂停，3 停止，4 退出
 */
public class MusicPlayService extends Service implements MediaPlayer.OnPreparedListener {

    protected final String TAG = this.getClass().getSimpleName();

    private MediaPlayer mPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can start the service but cannot bind to it.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A missing or unknown command, which reads as 0, does nothing.
        switch (intent.getIntExtra("command", 0)) {
        case 1:
            play(intent.getStringExtra("audioFile"));
            break;
        case 2:
            if (mPlayer != null && mPlayer.isPlaying()) {
                mPlayer.pause();
            }
            break;
        case 3:
            if (mPlayer != null) {
                // A stopped player must be prepared again before it can restart; the next play
                // command builds a new player anyway.
                mPlayer.stop();
            }
            break;
        case 4:
            stopSelf();
            break;
        }
        return START_NOT_STICKY;
    }

    private void play(String audioFile) {
        // Releasing first keeps at most one player alive.
        release();
        mPlayer = new MediaPlayer();
        mPlayer.setOnPreparedListener(this);
        try {
            mPlayer.setDataSource(audioFile);
            // prepareAsync returns at once, and playback starts later in onPrepared.
            mPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "play failed: " + audioFile, e);
        }
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        player.start();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            // Clearing the field makes later pause or stop commands see no player.
            mPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}
