/*
 * Lists trend posts in a pull-to-refresh list. If the launching intent carried a targetKey, it
 * loads the wonderful-garden list and narrows it to the post with that dynamic key; otherwise it
 * loads the baby-show list. Each request, whether from startup or from a pull, builds a new
 * TrendManager, and each successful response builds a new adapter. finish reports RESULT_OK when
 * the latest adapter has recorded a reply.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.ui.adapter.WonderfulGartenAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 
 * 宝贝的精彩动态此刻 (精彩动态)
 * 
 */
public class BabyTipsActivity extends BaseActivity {
    PullToRefreshListView mListView;
    WonderfulGartenAdapter mBabyShowAdapter;
    TrendManager mTrendManager;
    /**
     * Null when the intent had no such extra. A non-null empty string still selects the
     * wonderful-garden request, but filterData then leaves the list unfiltered.
     */
    private String targetKey;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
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

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            targetKey = intent.getStringExtra("targetKey");
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.baby_tips);
        setMainTitle(getResources().getString(R.string.baby_tips));

        mListView = (PullToRefreshListView) findViewById(R.id.baby_show_list);
    }

    @Override
    protected void initListener() {
        // A pull repeats the whole request, and onResult ends the refresh animation.
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                getDataFromServer();
            }
        });
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);

        // Both the dialog and the pull indicator are stopped before the result is checked, so
        // neither stays on screen after a failure.
        cancelProgressDialog();
        mListView.onRefreshComplete();

        if (isok && result != null) {
            boolean status = (Boolean) result.get("result_status");
            Object obj = result.get("result_data");
            
            if (status) {
                List<BabyTrendModel> mDataList = (List<BabyTrendModel>) obj;
                // The list is narrowed in place before the adapter receives it.
                filterData(mDataList);
                mBabyShowAdapter = new WonderfulGartenAdapter(this,
                        1, mDataList, mImageLoader);
                mListView.setAdapter(mBabyShowAdapter);
            } else {
                ToastUtil.showToast(this, "宝贝还没有发任何帖子");
            }
        } else {
            ToastUtil.showToast(this, "获取宝贝的帖子失败");
        }

    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void getDataFromServer() {
        mTrendManager = new TrendManager(this);
        if (targetKey != null) {
            mTrendManager.getWonderfulGartenList(this);
        } else {
            mTrendManager.getBabyShowsList(this);
        }
        showProgressDialog(R.string.baby_tips);
    }
    
    @Override
    public void finish() {
        // Reads hasReply from the adapter built by the last successful load. If no data ever
        // loaded, the adapter is null and no result is set.
        if (mBabyShowAdapter != null && mBabyShowAdapter.hasReply) {
            setResult(RESULT_OK);
        }
        super.finish();
    }
    
    /**
     * When targetKey is non-empty, the first post whose dynamic key equals it replaces the whole
     * list. For example, a list of five with the match in third place becomes that single post.
     * With no match, or a null list, nothing changes.
     */
    private void filterData(List<BabyTrendModel> list) {
		android.util.Log.i("test", "filterData targetKey = " + targetKey);
		if (!TextUtils.isEmpty(targetKey) && list != null) {
			int i = 0;
			BabyTrendModel targetTrend = null;
			for (BabyTrendModel babyTrendModel : list) {
				i++;
				android.util.Log.i("test", i + " - filterData babyTrendModel.getDynamicKey() = " + babyTrendModel.getDynamicKey());
				if (targetKey.equals(babyTrendModel.getDynamicKey())) {
					targetTrend = babyTrendModel;
					break;
				}
			}
			android.util.Log.i("test", "filterData targetTrend = " + targetTrend);
			if (targetTrend != null) {
				list.clear();
				list.add(targetTrend);
			}
		}
	}
}
