/*
 * Lists parenting-knowledge articles in a pull-to-refresh list. getDataFromServer builds a
 * WorkManager, requests the article list with this activity as the callback and opens a progress
 * dialog, and a pull on the list runs the same request again. onResult closes the dialog, ends the
 * refresh animation, and on a true "result_status" installs a new ParentalKnowledgeAdapter over
 * the ParentingModel list. Tapping an article sends its key and image address to
 * ParentalKnowledgeDetailActivity.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.WorkManager;
import com.test.kindergarten.model.ParentingModel;
import com.test.kindergarten.ui.adapter.ParentalKnowledgeAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class ParentalKnowledgeActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    PullToRefreshListView mListView;
    WorkManager mWorkManager;
    ParentalKnowledgeAdapter mAdapter;
    @Override
    public boolean handleNotifyMessage(Message message) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message message) {
        return false;
    }

    @Override
    public boolean handleMessage(Message message) {
        return false;
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
        
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        setContentView(R.layout.parenting_baby_list);
        setMainTitle(getResources().getString(R.string.parental_knowledge));
        mListView = (PullToRefreshListView) findViewById(R.id.parenting_baby_list);

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Each pull builds a new WorkManager and shows the progress dialog as well as the
                // pull indicator.
                getDataFromServer();
            }
        });

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this,ParentalKnowledgeDetailActivity.class);
        // the pull-to-refresh header takes position 0
        ParentingModel model = (ParentingModel) mAdapter.getItem(position-1);
        intent.putExtra("parenting_knoldge_id", model.getParentingKey());
        // The list's image address goes along so the detail screen can still show a picture when
        // the detail reply has none.
        intent.putExtra("parenting_knoldge_image", model.getTpaddress());
        startActivity(intent);


    }

    @Override
    public void onClick(View arg0) {


    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        cancelProgressDialog();
        // The refresh is completed before the outcome checks, so the pull indicator stops on
        // failure as well.
        mListView.onRefreshComplete();
        if(isok && (result != null)){
            
            boolean status = (Boolean)result.get("result_status");
            if(status){
                @SuppressWarnings("unchecked")
                List<ParentingModel> parentingList = (List<ParentingModel>)result.get("result_data");
                // A fresh adapter on every success means a pull-to-refresh replaces the whole list
                // rather than appending to it.
                mAdapter = new ParentalKnowledgeAdapter(this, parentingList, mImageLoader);
                mListView.setAdapter(mAdapter);
            }else{
                ToastUtil.showToast(this, "获取育儿知识为空");
            }
            
        }else{
            ToastUtil.showToast(this, "获取育儿知识失败");
        }

    }

    @Override
    protected void getDataFromServer() {
        mWorkManager = new WorkManager(this);
        mWorkManager.getParentalKnowledgeList(this);
        showProgressDialog(R.string.get_parental_knoledge_list);
    }


}
