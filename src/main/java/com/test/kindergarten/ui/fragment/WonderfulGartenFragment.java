/*
 * Loads and shows a pull-to-refresh list of trend items for a hosting BabyTrendActivity, with no
 * permission check. initData asks the activity's trend manager for the list with this fragment as
 * callback, and onResult builds a new WonderfulGartenAdapter from the returned data each time.
 * Both methods cast mActivity to BabyTrendActivity, so the fragment only works inside that
 * activity.
 */
package com.test.kindergarten.ui.fragment;

import android.annotation.SuppressLint;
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
import com.test.kindergarten.ui.adapter.WonderfulGartenAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * <p>园精彩</p>.<br>
 */
@SuppressLint("ValidFragment")
public class WonderfulGartenFragment extends BaseFragment {
	PullToRefreshListView mListView;
	WonderfulGartenAdapter mWonderGartenAdapter;


	public WonderfulGartenFragment() {
	}

	@SuppressLint("ValidFragment")
	public WonderfulGartenFragment(Bundle args) {
		setArguments(args);
	}



	@Override
	protected String setFragmentTag() {
		return null;
	}


	
	@Override
	public void onResult(int command, boolean isOK, Map<String, Object> result) {
		Log.i(TAG, "onResult -->> isok = " + isOK + ", result = " + result);
		Log.i("devlog", "WonderfulGartenFragment--onResult -->> isok = " + isOK + ", result = " + result);
		// Ends the refresh spinner before anything else, so a failed or empty load still finishes
		// the pull.
		mListView.onRefreshComplete();
		if (isOK == true && result != null) {
			// A successful result must hold a Boolean under result_status for this cast and
			// unboxing.
			boolean status = (Boolean) result.get("result_status");
			if (status) {
				List<BabyTrendModel> list = (List<BabyTrendModel>) result
						.get("result_data");
				// Each answer swaps in a fresh adapter, so a pull reloads the full list rather
				// than appending to it.
				mWonderGartenAdapter = new WonderfulGartenAdapter(mActivity, 0, list, ((BabyTrendActivity)mActivity).mImageLoader);
				mListView.setAdapter(mWonderGartenAdapter);
			} else {
				ToastUtil.showToast(mActivity, "获取园精彩数据为空");

			}
		} else {
			ToastUtil.showToast(mActivity, "获取园精彩数据失败");
			
		}
		Utils.notifyMessage(286331160);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		((BabyTrendActivity)mActivity).mTrendManager.getWonderfulGartenList(WonderfulGartenFragment.this);
	}

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// No click listener is attached, so rows here do not open a detail screen.
		View mContent = inflater.inflate(R.layout.fragment_baby_show, container,
				false);

		mListView = (PullToRefreshListView) mContent
				.findViewById(R.id.baby_show_list);
		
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
}
