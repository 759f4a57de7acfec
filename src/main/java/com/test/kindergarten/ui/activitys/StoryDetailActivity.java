/*
 * Shows one bedtime story and plays its audio through MusicPlayService. initData reads the story
 * key from the launching intent. getDataFromServer then requests that story's details, with this
 * activity as the callback. onResult fills in the name, the HTML content and the image, and starts
 * playback when an audio address is present. All playback control is an intent to the service
 * carrying an integer command: 1 with the audio file from start, 2 from the music button, 3 from
 * stop and 4 on finish. getDataFromServer depends on initData having run, because storyKey is its
 * only input.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.StoryManager;
import com.test.kindergarten.model.SleepStoryModel;
import com.test.kindergarten.service.MusicPlayService;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

public class StoryDetailActivity extends BaseActivity {
	
	TextView story_name;

	TextView story_content;
	
	ImageView story_image;

	ImageView music_button;
	
	/**
	 * Audio address from the last successful result. When it is null or empty, there is nothing to
	 * play, and the music button shows a toast instead.
	 */
	String audioFile;

    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_sqgs_007).build();

    /* 网络接口管理对像 */
	StoryManager mStoryManager;
	
	String storyKey;
	
	boolean isPlay = false;

	@Override
	public boolean handleNotifyMessage(Message arg0) {
		return false;
	}

	@Override
	public boolean handleUIMessage(Message arg0) {
		return false;
	}

	@Override
	public boolean handleMessage(Message message) {
		return false;
	}
	
	@Override
	public void onResult(int event, boolean isok, Map<String, Object> result) {
		// Playback starts as soon as details arrive with a non-empty audio value, before the image
		// is requested. The image load is skipped only when its address is null; an empty string
		// is still passed to the loader. The progress dialog is closed last, on every path.
		Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
		if (isok && result != null) {
			boolean status = (Boolean) result.get("result_status");
			if (status) {
				SleepStoryModel story = (SleepStoryModel) result.get("result_data");
				story_name.setText(story.getStoryName());
				story_content.setText(Html.fromHtml(story.getStoryContent()));
				Log.i(TAG, "onResult -->> story.getStoryImage() = " + story.getStoryImage());
				Log.i(TAG, "onResult -->> story.getStoryAudio() = " + story.getStoryAudio());
				audioFile = story.getStoryAudio();
				if(!TextUtils.isEmpty(audioFile)) {
					start();
				}
				if(story.getStoryImage() != null) {
					mImageLoader.displayImage(story.getStoryImage(), story_image, options);
				}
			} else {
				ToastUtil.showToast(this, "获取睡前故事列表为空");
			}
		} else {
			ToastUtil.showToast(this, "获取睡前故事列表失败");
		}
		cancelProgressDialog();
	}

	@Override
	protected void setUI(Configuration config, DisplayMetrics dm) {
		
	}

	@Override
	protected void initData() {
		storyKey = getIntent().getStringExtra("story_key");
	}

	@Override
	protected void initView() {
		setContentView(R.layout.story_detail);
		story_name = (TextView) findViewById(R.id.story_name);
		story_content = (TextView) findViewById(R.id.story_content);
		story_image = (ImageView) findViewById(R.id.story_image);
		music_button = (ImageView) findViewById(R.id.music_button);
		setMainTitle(getResources().getString(R.string.bedtime_stories));

	}

	@Override
	protected void initListener() {
		bindOnClickLister(this, music_button);
	}

	@Override
	protected void getDataFromServer() {
		mStoryManager = new StoryManager(this);
		mStoryManager.getStoryInfo(storyKey, this);
		// 显示等待框
		showProgressDialog(R.string.get_story_detail);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.music_button:
			// The button only ever sends command 2 and never restarts playback with command 1.
			if(!TextUtils.isEmpty(audioFile)) {
				pause();
			} else {
				Toast.makeText(this, "沒有音頻文件！", Toast.LENGTH_LONG).show();
			}
			break;
		}
	}
	/*** 播放 */
	public void start() {
		// Command 1 is the only one that carries the audio file, so the service learns what to
		// play only from this intent.
		Intent intent = new Intent(StoryDetailActivity.this, MusicPlayService.class);
		intent.putExtra("command", 1);
		intent.putExtra("audioFile", audioFile);
		startService(intent);
		isPlay = true;
	}

	/*** 暂停 */
	public void pause() {
		Intent intent = new Intent(StoryDetailActivity.this, MusicPlayService.class);
		intent.putExtra("command", 2);
		startService(intent);
	}
	/*** 停止 */
	public void stop() {
		Intent intent = new Intent(StoryDetailActivity.this, MusicPlayService.class);
		intent.putExtra("command", 3);
		startService(intent);
		isPlay = false;
	}

	/*** 退出 */
	@Override
	public void finish() {
		// Command 4 is sent on every finish, even when no audio was started, before the normal
		// finish runs.
		Intent intent = new Intent(StoryDetailActivity.this, MusicPlayService.class);
		intent.putExtra("command", 4);
		startService(intent);
		super.finish();
	}
}
