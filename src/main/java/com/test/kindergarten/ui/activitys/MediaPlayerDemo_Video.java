/*
 * Plays a video from the URL passed in the starting Intent, under the passed title. onCreate
 * builds the player and starts asynchronous preparation, and onPrepared starts playback. The
 * surface callbacks attach the player's display when the SurfaceView's surface appears and detach
 * it when the surface goes away, so the player and the surface have separate lifetimes. onDestroy
 * releases the player.
 */
package com.test.kindergarten.ui.activitys;

import android.app.Activity;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.io.IOException;

/**
 * 播放传入的视频地址playerURL，标题为playNameText
 */
public class MediaPlayerDemo_Video extends Activity implements SurfaceHolder.Callback,
        MediaPlayer.OnPreparedListener {

    private static final String TAG = "MediaPlayerDemo_Video";

    private MediaPlayer mMediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.media_player_video);
        ((TextView) findViewById(R.id.play_name)).setText(getIntent().getStringExtra("playNameText"));
        ((SurfaceView) findViewById(R.id.surface)).getHolder().addCallback(this);
        // The player is built here but gets its display only when surfaceCreated runs.
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(this);
        try {
            mMediaPlayer.setDataSource(getIntent().getStringExtra("playerURL"));
            // Preparation runs in the background, so playback begins in onPrepared rather than
            // here.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            Log.e(TAG, "setDataSource", e);
            // On a load failure the activity stays open, showing only the title and a toast.
            ToastUtil.showToast(this, getString(R.string.video_failed_to_load));
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mMediaPlayer.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the surface that is going away so the player stops drawing to it.
        mMediaPlayer.setDisplay(null);
    }

    @Override
    protected void onDestroy() {
        // Frees the player's native resources; mMediaPlayer must not be used after this.
        mMediaPlayer.release();
        super.onDestroy();
    }
}
