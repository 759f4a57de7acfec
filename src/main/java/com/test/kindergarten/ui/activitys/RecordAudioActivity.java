/*
 * Records one audio clip. The first tap on `record` starts recording into a temp file and starts
 * two frame animations. A second tap, or the helper reporting zero time left, stops recording and
 * finishes. `finish` returns the file Uri with RESULT_OK when `audioFile` is set and
 * RESULT_CANCELED otherwise. Back navigation clears `audioFile` first, so leaving that way reports
 * a cancel. `finish` also stops the recorder and the animations, whichever way the screen closes.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.ui.utils.AudioRecordHelper;

import java.io.File;
import java.util.Map;

public class RecordAudioActivity extends BaseActivity implements AudioRecordHelper.AudioRecordCallBack {

	ImageView record;

	ImageView left;

	ImageView right;

	/**
	 * Non-null once recording starts; finish treats it as the recording to return.
	 */
	File audioFile;

	boolean isRecord;

	AudioRecordHelper mAudioRecordHelper;

	AnimationDrawable leftAnimation;

	AnimationDrawable rightAnimation;

	@Override
	public boolean handleNotifyMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleUIMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	protected void setUI(Configuration newConfig, DisplayMetrics dm) {

	}

	@Override
	protected void initData() {
		mAudioRecordHelper = new AudioRecordHelper(this, this);
	}

	@Override
	protected void initView() {
		setContentView(R.layout.record_audio);
		record = (ImageView) findViewById(R.id.record);
		left = (ImageView) findViewById(R.id.left);
		right = (ImageView) findViewById(R.id.right);
	}

	@Override
	protected void initListener() {
		record.setOnClickListener(this);
	}

	@Override
	protected void getDataFromServer() {

	}

	@Override
	public void onResult(int what, boolean status, Map<String, Object> result) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.record:
				if (!isRecord) {
					audioFile = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Audio);
					mAudioRecordHelper.startRecord(audioFile.toString());
					startAnimation();
					isRecord = true;
				} else {
					isRecord = false;
					mAudioRecordHelper.stopRecord();
					stopAnimation();
					finish();
				}
				break;
		}
	}

	/**
	 * When the helper counts down to 0, recording stops and the clip so far is returned.
	 */
	@Override
	public void recordTimeLeft(int i) {
		if (i == 0) {
			mAudioRecordHelper.stopRecord();
			finish();
			Log.i(TAG, "recordTimeLeft i = " + i);
		}

	}

	@Override
	public void recordSoundLevel(int i) {
	}

	@Override
	public void finish() {
		if (audioFile != null) {
			Intent intent = new Intent();
			intent.setData(Uri.fromFile(audioFile));
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED);
		}
		// Stopping here covers closes that did not come through the record button.
		mAudioRecordHelper.stopRecord();
		stopAnimation();
		super.finish();
	}

	@Override
	protected void onBack() {
		// Cleared before closing so that finish reports RESULT_CANCELED.
		audioFile = null;
		super.onBack();
	}

	@Override
	public void onBackPressed() {
		audioFile = null;
		super.onBackPressed();
	}

	/**
	 * Each background is swapped for an animation resource and cast to AnimationDrawable, so these
	 * resources must be frame animations.
	 */
	private void startAnimation() {
		left.setBackgroundResource(R.anim.left_animation);
		leftAnimation = (AnimationDrawable) left.getBackground();
		leftAnimation.start();
		right.setBackgroundResource(R.anim.right_animation);
		rightAnimation = (AnimationDrawable) right.getBackground();
		rightAnimation.start();
	}

	private void stopAnimation() {
		// Null checks cover finish running before any recording has started.
		if (leftAnimation != null) {
			leftAnimation.stop();
		}
		if (rightAnimation != null) {
			rightAnimation.stop();
		}
	}

}
