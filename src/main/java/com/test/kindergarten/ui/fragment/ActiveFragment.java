/*
 * Lists the kindergarten's activities in a pull-to-refresh list and opens TrendDetailActivity for
 * a tapped item. initData asks PermissionManager for access with this fragment as listener.
 * onResult's 1056 branch then either requests the activity list from the host
 * KindergartenTrendActivity's trend manager or hides the list behind permission_alert. The other
 * branch installs the returned list in a new ActiveListAdapter.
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
import com.test.kindergarten.model.BabyActiveModel;
import com.test.kindergarten.ui.activitys.BaseActivity;
import com.test.kindergarten.ui.activitys.KindergartenTrendActivity;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;
import com.test.kindergarten.ui.adapter.ActiveListAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.List;
import java.util.Map;

public class ActiveFragment extends BaseFragment implements AdapterView.OnItemClickListener{
    List<BabyActiveModel> mActiveList = null;
    ActiveListAdapter mActiveListAdapter;
    TextView permission_alert;
    PullToRefreshListView mListView;
    public ActiveFragment() {
    }

    /**
     * The Bundle goes through setArguments so it is kept when the system re-creates the fragment
     * with the empty constructor.
     */
    public ActiveFragment(Bundle bundle) {
        setArguments(bundle);
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        return false;
    }
    public void onBackPressed(){

    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected String setFragmentTag() {
        // Unlike the other fragments here, this one returns its simple class name, ActiveFragment.
        return getClass().getSimpleName();
    }

    @Override
    protected void initData(Bundle bundle) {
        new PermissionManager(mActivity).isPerform("2014123010362941561",0,this);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_active, container, false);
        permission_alert = (TextView)root.findViewById(R.id.permission_alert);
        mListView = (PullToRefreshListView) root.findViewById(R.id.active_list);
        mListView.setOnItemClickListener(this);
        // Hands the list to BaseFragment's pull-reload helper.
        reloadOnPull(mListView);
        return root;
    }

    @Override
    public void onResult(int eventCode, boolean isok, Map<String, Object> dataMap) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + dataMap);
        // Called first so the refresh indicator stops whatever the outcome, including the
        // permission round and a failed load.
        mListView.onRefreshComplete();
        if (isok && dataMap != null) {
            boolean result_status = (Boolean) dataMap.get("result_status");
            if(eventCode == 1056){
                if(result_status){
                    Log.i(TAG,"有权限查看活动界面");
                    KindergartenTrendActivity activity = (KindergartenTrendActivity) mActivity;
                    activity.mTrendManager.getActivesList(this);
                    return;
                }else{
                    permission_alert.setVisibility(View.VISIBLE);
                    mListView.setVisibility(View.GONE);
                }
            }else{
                if (result_status) {
                    // Each successful load replaces any earlier adapter with a fresh one; a null
                    // list keeps whatever adapter was already set.
                    mActiveList = (List<BabyActiveModel>) dataMap.get("result_data");
                    if (mActiveList != null) {
                        mActiveListAdapter = new ActiveListAdapter(mActivity, mActiveList,((BaseActivity)mActivity).mImageLoader);
                        mListView.setAdapter(mActiveListAdapter);
                    }

                } else {
                    ToastUtil.showToast(mActivity, "加载活动信息为空");

                }
            }


        } else {
            ToastUtil.showToast(mActivity, "加载活动信息失败");

        }
        Utils.notifyMessage(286331155);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh list places its refresh header before the data rows, so list
        // position n is data item n - 1; tapping position 1 opens the first activity.
        BabyActiveModel activeModel = (BabyActiveModel)mActiveListAdapter.getItem(position - 1);
        Intent intent = new Intent(mActivity, TrendDetailActivity.class);
        // The detail screen receives the host's title, the activity's key and the fixed type 1028.
        intent.putExtra("title",mActivity.getTitle());
        intent.putExtra("trend_id",activeModel.getActiveKey());
        intent.putExtra("type",1028);
        startActivity(intent);
    }
}
