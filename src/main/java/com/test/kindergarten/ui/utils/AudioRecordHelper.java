/*
 * Records microphone audio to an AMR file and plays audio files back, reporting progress to the
 * caller through two listener interfaces. startRecord prepares a MediaRecorder and starts two
 * helpers: a one-second countdown timer that calls recordTimeLeft, and a VoiceThread that polls
 * the recorder's amplitude every 100 ms for recordSoundLevel. stopRecord stops all three, while
 * stopThread stops only the timer and the thread. MediaRecorderLock is shared by stopRecord and
 * the polling loop, so an amplitude read never overlaps stop and release. Playback keeps at most
 * one MediaPlayer; each new start releases the previous one, and completion or error routes
 * through stopPlayback, which informs the AnimFinishListener.
 */
package com.test.kindergarten.ui.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.text.TextUtils;

import com.nostra13.universalimageloader.utils.L;
import com.test.kindergarten.Log;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class AudioRecordHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener{
	public final static String TAG = "AudioRecordHelper";
	
	/**
	 * Guards mMediaRecorder between the polling thread and stopRecord, so any code that stops or
	 * releases the recorder needs to hold it too.
	 */
	public final static Object MediaRecorderLock = new Object();
	
// 最大录制时长60s
	public final static int RECORD_AUDIO_TIMELIMIT = 60;
	public final static int MSG_RECORD_TIMER_EVENT = 100;
	
	public static final int PLAYING_AUDIO = 100;

	public static final int AMPLITUDE_0 = 0;
	public static final int AMPLITUDE_1 = 1;
	public static final int AMPLITUDE_2 = 2;
	public static final int AMPLITUDE_3 = 3;

	public static final int AMPLITUDE_4 = 4;
//***************************语音播放状态start**************
	/** 空闲 */
	public static final int IDLE_STATE = 0;
	/** 播放 */
	public static final int PLAYING_STATE = 2;
	private int mState = IDLE_STATE;
//***************************语音播放状态end**************
	
	boolean isStartRecord = false;

	private Context mContext;

	private MediaRecorder mMediaRecorder;

	private File mRecAudioFile;

	private long startTime;

	private long stopTime;

	private int mRecordTimeLimit;

	private Timer mRecordTimer;

	private TimerTask mRecordTask;
	
	private AudioRecordCallBack mAudioRecordCallBack;

	private MediaPlayer mPlayer;
	
	private VoiceThread voiceThread;
	
	private AudioManager audioManager = null;
	
	public AudioRecordHelper(Context context, AudioRecordCallBack audioRecordCallBack){
		mContext = context;
		this.mAudioRecordCallBack = audioRecordCallBack;
		audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
	}
	
	public boolean startRecord(String filepath){
		isStartRecord = true;
		audioManager = (AudioManager) mContext.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
		try {
			mRecAudioFile = new File(filepath);
			if (!mRecAudioFile.exists()) {
				mRecAudioFile.createNewFile();
			}
			mMediaRecorder = new MediaRecorder();
			mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mMediaRecorder
					.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			// 设置录音文件路径
			mMediaRecorder.setOutputFile(mRecAudioFile.getAbsolutePath());
			mMediaRecorder.prepare();
			mRecordTimeLimit = RECORD_AUDIO_TIMELIMIT;
			// Cancels any timer left from a previous recording, so two countdowns never run at
			// once.
			if (mRecordTask != null) {
				mRecordTask.cancel();
			}
			if (mRecordTimer != null) {
				mRecordTimer.cancel();
			}
			mRecordTimer = new Timer();
			mRecordTask = new TimerTask() {

				@Override
				public void run() {

					// Starts from 60 and first reports after a one-second delay, so the first
					// value is 59, then 58, and so on; the count is not clamped at zero.
					mRecordTimeLimit--;
					if (null != mAudioRecordCallBack) {
						mAudioRecordCallBack.recordTimeLeft(mRecordTimeLimit);
					}
				}

			};
			mRecordTimer.schedule(mRecordTask, 1000, 1000);
			try {
				mMediaRecorder.start();
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "start Recorder error", e);
				mRecordTimer.cancel();
				mMediaRecorder.reset();
				mMediaRecorder.release();
				return false;
			}
			// startTime is taken only after start succeeds, so getDuration measures from the real
			// start.
			startTime = System.currentTimeMillis();
			voiceThread = new VoiceThread(mMediaRecorder);
			voiceThread.start();
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * 取消录音时调用：清除录音相关，不停止录音动画
	 */
	public void stopThread() {
		// Stops only the timer and amplitude polling; the recorder is left running and stopTime is
		// not set.
		if (isStartRecord) {
			isStartRecord = false;
			if (voiceThread != null) {
				voiceThread.pause();
				voiceThread = null;
			}
			if (mRecordTask != null) {
				mRecordTask.cancel();
				mRecordTask = null;
			}
			if (mRecordTimer != null) {
				mRecordTimer.cancel();
				mRecordTimer = null;
			}
		}
	}
	
	/**
	 * 停止录音时调用：停止并释放录音器
	 */
	public void stopRecord() {
		if (isStartRecord && voiceThread != null) {
			isStartRecord = false;
			voiceThread.pause();
			voiceThread = null;
			if (mRecordTask != null) {
				mRecordTask.cancel();
				mRecordTask = null;
			}
			if (mRecordTimer != null) {
				mRecordTimer.cancel();
				mRecordTimer = null;
			}

			// stop can throw, for example when called right after start with no data; the finally
			// block still resets and releases the recorder either way.
			synchronized (MediaRecorderLock) {
				try {
					mMediaRecorder.stop();
				} catch (Exception e) {
					e.printStackTrace();
					Log.e(TAG, "stop Recorder error", e);
				} finally {
					mMediaRecorder.reset();
					mMediaRecorder.release();
				}
				mMediaRecorder = null;
			}
			stopTime = System.currentTimeMillis();
		}
	}

	/**
	 * 获取录制时长
	 */
	public long getDuration(){		
		// Milliseconds between start and stop, e.g. started at 1000 and stopped at 4500 gives
		// 3500. It is meaningful only after stopRecord, since no other method sets stopTime.
		return stopTime - startTime;
	}

	/**
	 * 播放文件
	 * @param filePath 播放文件的路径
	 * @param msgId 播放语音id
	 * @return
	 */
	public boolean startPlayOrPause(int msgId, String filePath){
		boolean start = false;

		// -1 means stop; any other id plays filePath, and the id itself is not used further.
		// Returns true only when playback actually started.
		if (msgId == -1) {
			L.i(TAG, "startPlayOrPause()---pause");
			stopPlayback();
		} else {
			if (startPlayback(filePath)) {
				start = true;
			}
		}

		return start;
	}

	/**
	 * 停止播放
	 */
	public void stopPlayback() {
		// Calls onPlayStop even when nothing was playing, and since startPlayback calls this
		// first, the listener also hears onPlayStop at every new start.
		mState = IDLE_STATE;

		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}
		if(animationListener != null){
			animationListener.onPlayStop();
		}
	}
	
	/**
	 * 开始播放
	 * @param filePath 开始播放的路径
	 * @return
	 */
	public boolean startPlayback(String filePath) {
		boolean start = false;
		// An empty or missing path returns false before stopPlayback runs, so any current playback
		// keeps going.
		if (TextUtils.isEmpty(filePath) || !(new File(filePath).exists())) {
			Log.e(TAG, "startPlayback  ==== filePath = " + filePath);
			return start;
		}
		stopPlayback();
		mPlayer = new MediaPlayer();
		try {
			mPlayer.setDataSource(filePath);
			// audio is full volume.
			mPlayer.setVolume(1.0f, 1.0f);
			// don't loop;
			mPlayer.setLooping(false);// 播放完后不在循环播放
			mPlayer.setOnCompletionListener(this);
			mPlayer.setOnErrorListener(this);
			
			mPlayer.prepare();
			mPlayer.start();
		} catch (IllegalArgumentException e) {
			Log.e(TAG, "IllegalArgumentException", e);
			// stopPlayback releases the half-prepared player and resets the state before false is
			// returned.
			stopPlayback();
			mPlayer = null;
			return false;
		} catch (IOException e) {
			Log.e(TAG, "IOException", e);
			stopPlayback();
			mPlayer = null;
			return false;
		}
		
		mState = PLAYING_STATE;
		
		start = true;
		return start;
	}
	
	public boolean isPlayingForMsg(String msgId, int mMsgID) {
		L.i(TAG, "isPlayingForMsg()--mState="+mState+",mMsgID"+mMsgID);
		// Both arguments only go to the log; the result is true whenever any playback is active.
		return mState == PLAYING_STATE;
	}

	/** 音频播放 完成事件监听 */
	@Override
	public void onCompletion(MediaPlayer mp) {
		// stopPlayback fires onPlayStop first, so on natural completion the listener receives
		// onPlayStop, then onAnimationCompletion.
		stopPlayback();
		if(animationListener != null){
			animationListener.onAnimationCompletion();
		}
	}
	
	/** 发生错误事件监听 */
	@Override
	public boolean onError(MediaPlayer mp, int what, int extra) {
		
		// Releases the player and returns false, so the error is not reported as handled.
		stopPlayback();
		return false;
	}
	
	private AnimFinishListener animationListener;
	
	public void setAnimFinishListener(AnimFinishListener animationListener){
		this.animationListener = animationListener;
	}
	
	/** 录音声音监听的接口 */
	public interface AudioRecordCallBack {
		public void recordSoundLevel(int voiceValue);
		public void recordTimeLeft(int timeleft);
	}
	
	/** 语音播放结束监听的接口 */
	public interface AnimFinishListener{
		public void onPlayStop();
		public void onAnimationCompletion();
	}

	/**
	 * 语音定时器：获取声音指标并调用回调
	 */
	public class VoiceThread extends Thread {
		private MediaRecorder recorder;
		private boolean isRun = false;

		public VoiceThread(MediaRecorder recorder) {
			this.recorder = recorder;

		}

		@Override
		public void start() {
			// Guards against starting the same thread twice.
			if (!isRun) {
				super.start();
				isRun = true;
			}

		}

		/**
		 * Only clears the flag; the loop exits after its current 100 ms sleep.
		 */
		public void pause() {
			isRun = false;
		}

		@Override
		public void run() {

			super.run();
			while (isRun) {

				int amplitude = 0;
				synchronized (MediaRecorderLock) {
					if (recorder != null) {
						amplitude = recorder.getMaxAmplitude();
					}
				}
				
				// 调用回调方法
				if (mAudioRecordCallBack != null) {
					// getMaxAmplitude gives the peak since the last call, up to 32767, so dividing
					// by 1000 yields levels 0 to 32; a peak of 12500 reports 12.
					mAudioRecordCallBack.recordSoundLevel(amplitude/1000);
				}

				try {
					sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}
	}
	
	/**
	 * 文件时长检查
	 * @param filePath
	 * @return
	 */
	public static int getAudioDuration(String filePath){
		MediaPlayer mp = new MediaPlayer();
		try {
			mp.setDataSource(filePath);
			mp.prepare();
			// Integer division drops the fraction before 0.5 is added, so 3400 ms becomes 3, then
			// 3.5, rounded to 4; an exact 3000 ms also gives 4. Returns 0 if the file cannot be
			// opened or prepared.
			int dur = Math.round(mp.getDuration() / 1000 + 0.5f);
			mp.stop();
			mp.release();
			return dur;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 删除音频文件
	 * @param filePath
	 * @return
	 */
	public static boolean removeFile(String filePath) {
		boolean result = false;
		if (!TextUtils.isEmpty(filePath)) {
			File file = new File(filePath);
			if (file.exists()) {
				// True only when the path is non-empty, the file exists and the delete succeeds.
				result = file.delete();
			}
		}
		return result;
		
	}
	
	public AudioManager getAM() {
		return audioManager;
	}
	
	public void setVolumeUp(){
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);
	}
	public void setVolumeDown(){
		audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}
	
	/**
	 * 
	 * @param mode 
	 * true:免提模式
	 * flase:电话模式
	 */
	public void setVoiceMode(boolean mode){
		if (audioManager != null) {
			if(mode){
				// true selects normal mode and false selects in-call mode; nothing happens if no
				// AudioManager was obtained.
				audioManager.setMode(AudioManager.MODE_NORMAL);
			}else{
				audioManager.setMode(AudioManager.MODE_IN_CALL);
			}
		}
	}
	
	public int getMaxVolumeSize() {
		if (audioManager == null) {
			return 0;
		} else {
			// Reports the maximum of the system stream, while setVolumeUp and setVolumeDown change
			// the music stream.
			return audioManager.getStreamMaxVolume(AudioManager.STREAM_SYSTEM);
		}
	}
	
}
