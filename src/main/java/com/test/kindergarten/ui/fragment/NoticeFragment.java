/*
 * Shows a pull-to-refresh list of notices for the hosting KindergartenTrendActivity once a
 * permission check passes. initData asks PermissionManager about a fixed permission id, and the
 * answer reaches onResult as command 1056. A yes makes onResult request the notice list from the
 * activity's trend manager with this fragment as callback, so the data arrives through a second
 * onResult call. A no shows the permission alert and hides the list. The fragment is its own item
 * click listener and opens TrendDetailActivity for the tapped notice.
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
import com.test.kindergarten.model.NoticeModel;
import com.test.kindergarten.ui.activitys.BaseActivity;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;
import com.test.kindergarten.ui.adapter.NoticeListAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

public class NoticeFragment extends BaseFragment  implements AdapterView.OnItemClickListener{
	PullToRefreshListView mListView;
	NoticeListAdapter mNoticeListAdapter;
	List<NoticeModel> mNoticeList = null;
	TextView permission_alert;
	public NoticeFragment() {
	}

	public NoticeFragment(Bundle args) {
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
		// Stops the refresh spinner up front, so every outcome, success or failure, ends the pull.
		mListView.onRefreshComplete();
		if (isOK == true && result != null) {
			// result_status must be a Boolean on any successful result, since it is cast and
			// unboxed here.
			boolean status = (Boolean) result.get("result_status");
			if (command == 1056) {
				if (status) {// 有权限
					Log.i(TAG, "有权限查看通知界面");
					((KindergartenTrendActivity) mActivity).mTrendManager.getNoticeList(this);
					// Returning skips the trailing notify message, which fires only after the list
					// answer, a denial or a failure.
					return;
				} else {// 没有权限
					permission_alert.setVisibility(View.VISIBLE);
					mListView.setVisibility(View.GONE);
				}
			} else {// 获取通知数据
				if (status) {
					// Keeps the loaded list in the field as well as in the new adapter, and each
					// load replaces both.
					mNoticeList = (List<NoticeModel>) result
							.get("result_data");
					if (mNoticeList != null) {
						mNoticeListAdapter = new NoticeListAdapter(mActivity, mNoticeList, ((BaseActivity)mActivity).mImageLoader);
						mListView.setAdapter(mNoticeListAdapter);
					}
				} else {
					ToastUtil.showToast(mActivity, "加载通知信息为空");

				}
			}
		} else {
			ToastUtil.showToast(mActivity, "加载通知信息失败");
			
		}
		Utils.notifyMessage(286331156);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		 PermissionManager permissionManager = new
		 PermissionManager(
		 mActivity);
		 permissionManager.isPerform("2015010115365728922", 0, this);

	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View mContent = inflater.inflate(R.layout.fragment_notify, container,
				false);
		
		permission_alert = (TextView) mContent.findViewById(R.id.permission_alert);
		mListView = (PullToRefreshListView) mContent
				.findViewById(R.id.notice_list);
		// Rows exist only after onResult installs an adapter, so clicks come after the first
		// successful load.
		mListView.setOnItemClickListener(this);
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


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pull-to-refresh list reports positions with its header row at 0, hence the minus
		// one.
		NoticeModel model = (NoticeModel) mNoticeListAdapter.getItem(position-1);
 		Intent intent = new Intent(mActivity, TrendDetailActivity.class);
 		intent.putExtra("title", mActivity.getTitle());
 		intent.putExtra("trend_id", model.getNoticeKey());
 		// This fragment sends type 1034 with the notice key, whereas the news list sends 1036 with
 		// its news key.
 		intent.putExtra("type", 1034);
 		startActivity(intent);
	}

}
