/*
 * Shows the bedtime story list and routes the user to a story's details or to the notice screen.
 * getDataFromServer asks a StoryManager for the list, passing this activity as the callback, and
 * shows a progress dialog. onResult closes the dialog and fills the ListView with a new
 * StoryListAdapter. Tapping a row opens StoryDetailActivity with that story's key. Tapping the
 * notice text or its bar starts a PermissionManager check, and the event 1056 branch in onResult
 * opens StoryNoticeActivity. initListener uses views found in initView, so initView must run
 * first.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.logic.StoryManager;
import com.test.kindergarten.model.SleepStoryModel;
import com.test.kindergarten.ui.adapter.StoryListAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 
 * 睡前故事界面
 *
 */
public class StoriesActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {
	ImageView music_button;

	ListView story_list;

	TextView story_notice;

	/**
	 * Created again on each successful list result. onItemClick reads its items by row position.
	 */
	StoryListAdapter mStoryListAdapter;

	/* 网络接口管理对像 */
	StoryManager mStoryManager;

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
	protected void setUI(Configuration config, DisplayMetrics dm) {

	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initView() {
		setContentView(R.layout.story_list);
		setMainTitle(getResources().getString(R.string.bedtime_stories));
		story_notice = (TextView) findViewById(R.id.story_notice);
		story_list = (ListView) findViewById(R.id.story_list);
		music_button = (ImageView) findViewById(R.id.music_button);

	}

	@Override
	protected void initListener() {
		bindOnClickLister(this, story_notice, music_button, findViewById(R.id.story_notice_bar));
		story_list.setOnItemClickListener(this);
	}

	@Override
	public void onResult(int event, boolean isok, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
		cancelProgressDialog();
		// 网络回来的数据 应区分从哪个接口 得到的数据
		if (isok && result != null) {
			boolean status = (Boolean) result.get("result_status");
			if (event == 1021) {
				if (status) {
					List<SleepStoryModel> storyList = (List<SleepStoryModel>) result
							.get("result_data");
					mStoryListAdapter = new StoryListAdapter(this, storyList, mImageLoader);
					story_list.setAdapter(mStoryListAdapter);

				} else {
					ToastUtil.showToast(this, "获取睡前故事列表为空");
				}
			} else if(event == 1056) {
				if (status) {
					Intent intent = new Intent(this, StoryNoticeActivity.class);
					startActivity(intent);
				} else {
					ToastUtil.showToast(this, "您没有权限查看");
				}
			}
		} else {
			ToastUtil.showToast(this, "获取睡前故事列表失败");
		}
	}

	@Override
	protected void getDataFromServer() {
		mStoryManager = new StoryManager(this);
		mStoryManager.getStoryList(this);
		// 显示等待框
		showProgressDialog(R.string.get_story_list);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.story_notice_bar:
		case R.id.story_notice:
			// Both click targets share this call. It passes the fixed key string, the clicked
			// view's id and this activity as the callback.
			new PermissionManager(this).isPerform("2014122610341772144", v.getId(), this);
			break;
		default:
			break;
		}
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent  = new Intent(this, StoryDetailActivity.class);
		// The row position indexes the adapter's list directly. This assumes story_list still
		// shows the adapter that onResult set.
		intent.putExtra("story_key", ((SleepStoryModel)mStoryListAdapter.getItem(position)).getSleepstoryKey());
		startActivity(intent);
	}

}
