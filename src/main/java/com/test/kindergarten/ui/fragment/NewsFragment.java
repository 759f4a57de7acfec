/*
 * Shows a pull-to-refresh list of news for the hosting KindergartenTrendActivity, gated by a
 * permission check. initData asks PermissionManager about a fixed permission id with this fragment
 * as the callback, and the answer comes back to onResult as command 1056. If allowed, onResult
 * asks the activity's trend manager for the news list, again passing this fragment, so onResult
 * runs a second time with the data. If denied, the list is swapped for the permission alert.
 * Tapping a row opens TrendDetailActivity for that item.
 */
package com.test.kindergarten.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.PermissionManager;
import com.test.kindergarten.model.NewsListModel;
import com.test.kindergarten.ui.activitys.BaseActivity;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;
import com.test.kindergarten.ui.adapter.NewsListAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

public class NewsFragment extends BaseFragment {
	PullToRefreshListView mListView;
	NewsListAdapter mNewsListAdapter;
	List<NewsListModel> mNewsList = null;
	TextView permission_alert;

	public NewsFragment() {
	}

	public NewsFragment(Bundle args) {
		setArguments(args);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected String setFragmentTag() {
		return null;
	}


	
	@Override
	public void onResult(int command, boolean isOK, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isOK + ", result = " + result);
		// Ends the pull-to-refresh spinner first, so it stops on every path, including permission
		// answers and failures.
		mListView.onRefreshComplete();
		if (isOK == true && result != null) {
			// Every successful result must carry a Boolean under result_status, since it is cast
			// and unboxed here.
			boolean status = (Boolean) result.get("result_status");
			if (command == 1056) {
				if (status) {// 有权限
					Log.i(TAG, "有权限查看新闻界面");
					((KindergartenTrendActivity) mActivity).mTrendManager
							.getNewsList(this);
					// Returning here skips the notify message at the end, so that message is sent
					// only once the news answer, a denial or a failure arrives.
					return;
				} else {// 没有权限
					permission_alert.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			} else {// 获取新闻数据
				if (status) {
					List<NewsListModel> list = (List<NewsListModel>) result
							.get("result_data");
					if (list != null) {
						// A fresh adapter replaces the old one on each load, so a pull to refresh
						// rebuilds the whole list.
						mNewsListAdapter = new NewsListAdapter(mActivity, list, ((BaseActivity)mActivity).mImageLoader);
						mListView.setAdapter(mNewsListAdapter);
					}
				} else {
					ToastUtil.showToast(mActivity, "加载新闻数据为空");

				}
			}
		} else {
			ToastUtil.showToast(mActivity, "加载新闻数据失败");
			
		}
		Utils.notifyMessage(286331154);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		PermissionManager permissionManager = new PermissionManager(
				mActivity);
		permissionManager.isPerform("2015010114444175646", 0, this);

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mContent = inflater.inflate(R.layout.fragment_news, container,
				false);
		permission_alert = (TextView) mContent.findViewById(R.id.permission_alert);
		mListView = (PullToRefreshListView) mContent
				.findViewById(R.id.news_list);
		// The adapter is still null on first inflation; onResult installs the real one once data
		// arrives.
		mListView.setAdapter(mNewsListAdapter);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent,
					View view, int position, long id) {
				// Subtracts one because the pull-to-refresh list counts its header row as position
				// 0.
				NewsListModel model = (NewsListModel) mNewsListAdapter.getItem(position-1);
         		Intent intent = new Intent(mActivity, TrendDetailActivity.class);
         		intent.putExtra("title", mActivity.getTitle());
         		intent.putExtra("trend_id", model.getNewsKey());
         		intent.putExtra("type", 1036);
         		startActivity(intent);
			}
			
		});
		reloadOnPull(mListView);
		return mContent;
	}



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
	public void onBackPressed() {
	}



}
