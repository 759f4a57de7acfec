/*
 * Shows the bedtime story disclaimer text, which the story list opens after a successful
 * permission check. getDataFromServer requests the notice and shows a progress dialog. onResult
 * closes the dialog and renders the returned string as HTML in story_content. It shows a toast
 * instead when the call fails or reports no data.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.StoryManager;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

/**
 * 
 * 睡前故事免责声明界面
 *
 */
public class StoryNoticeActivity extends BaseActivity {
	TextView story_content;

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
		Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
		cancelProgressDialog();
		if (isok && result != null) {
			boolean status = (Boolean) result.get("result_status");
			if (status) {
				String notice = (String) result.get("result_data");

				// Here result_data is a plain string, unlike the list and detail screens, and
				// Html.fromHtml turns its markup into styled text.
				story_content.setText(Html.fromHtml(notice));
			} else {
				ToastUtil.showToast(this, "获取睡前故事免责声明为空");
			}
		} else {
			ToastUtil.showToast(this, "获取睡前故事免责声明失败");
		}
	}

	@Override
	protected void setUI(Configuration config, DisplayMetrics dm) {
		
	}

	@Override
	protected void initData() {
		
	}

	@Override
	protected void initView() {
		setContentView(R.layout.story_notice);
		setSubTitle(getResources().getString(R.string.story_notice));
		story_content = (TextView) findViewById(R.id.story_content);
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void getDataFromServer() {
		// The manager is held only in this local variable; the answer reaches this activity
		// through onResult.
		StoryManager storyManager = new StoryManager(this);
		storyManager.getStoryNotice(this);
		// 显示等待框
		showProgressDialog(R.string.get_story_notice);
	}

	@Override
	public void onClick(View arg0) {
		
	}
}
