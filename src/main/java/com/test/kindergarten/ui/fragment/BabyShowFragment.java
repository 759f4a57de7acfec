/*
 * Shows the class's parent posts in a pull-to-refresh list. initData asks the host
 * BabyTrendActivity's trend manager for the list, with this fragment as the callback. onResult
 * ends the refresh and puts in a new BabyShowAdapter. A pull and an OK result from the posting
 * screen both run initData again, so each reload builds the adapter from scratch.
 */
package com.test.kindergarten.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.ui.activitys.BabyTrendActivity;
import com.test.kindergarten.ui.adapter.BabyShowAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * <p>宝贝秀：班里家长发表的动态</p>.<br>
 */
@SuppressLint("ValidFragment")
public class BabyShowFragment extends BaseFragment {
	PullToRefreshListView mListView;
	BabyShowAdapter mBabyShowAdapter;

	public BabyShowFragment() {
	}

	@SuppressLint("ValidFragment")
	public BabyShowFragment(Bundle args) {
		setArguments(args);
	}

	@Override
	protected String setFragmentTag() {
		return null;
	}

	@Override
	public void onResult(int command, boolean isOK, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isOK + ", result = " + result);
		// The refresh indicator is stopped first so that it ends on success and on failure alike.
		mListView.onRefreshComplete();
		if (isOK && result != null) {
			boolean status = (Boolean) result.get("result_status");
			if (status) {
				List<BabyTrendModel> list = (List<BabyTrendModel>) result.get("result_data");
				// The host must be a BabyTrendActivity, and its image loader is shared with the
				// adapter.
				mBabyShowAdapter = new BabyShowAdapter(mActivity, list, ((BabyTrendActivity) mActivity).mImageLoader);
				mListView.setAdapter(mBabyShowAdapter);
			} else {
				ToastUtil.showToast(mActivity, "获取宝贝秀数据为空");
			}
		} else {
			ToastUtil.showToast(mActivity, "获取宝贝秀数据失败");
		}
		// Sent after every result, whatever its outcome.
		Utils.notifyMessage(286331157);
	}

	/**
	 * Runs from onCreateView once the view exists, again on each pull, and after a successful
	 * post. Each call starts a new request.
	 */
	@Override
	protected void initData(Bundle savedInstanceState) {
		((BabyTrendActivity) mActivity).mTrendManager.getBabyShowsList(this);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View content = inflater.inflate(R.layout.fragment_baby_show, container, false);
		mListView = (PullToRefreshListView) content.findViewById(R.id.baby_show_list);
		reloadOnPull(mListView);
		return content;
	}

	/** 发表动态回来后重新加载 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only an OK result reloads; a cancelled post leaves the list as it is.
		if (resultCode == Activity.RESULT_OK) {
			initData(null);
		}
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
}
