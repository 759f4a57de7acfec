/*
 * Shows the parent-child homework list. getDataFromServer creates a WorkManager, asks it for the
 * list with this activity as the callback, and opens a progress dialog. onResult closes the dialog
 * and, when the reply map carries a true "result_status", wraps the "result_data" list of
 * BabyWorkModel in a fresh WorkAdapter. Tapping a row passes that work's key as the "work_key"
 * extra to ParentChildWorkDetailActivity, which loads the detail itself.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.WorkManager;
import com.test.kindergarten.model.BabyWorkModel;
import com.test.kindergarten.ui.adapter.WorkAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

public class ParentChildWorkActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    
    ListView mListView;
    WorkManager mWorkManager;
    /**
     * Null until the first successful onResult, and replaced by a new adapter on every successful
     * reply rather than updated in place.
     */
    WorkAdapter mAdapter;
    TextView head_title;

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
        setContentView(R.layout.course_work_list);
        setMainTitle(getResources().getString(R.string.parent_child_work));
        mListView = (ListView) findViewById(R.id.course_work_list);
        head_title = (TextView) findViewById(R.id.head_title);
        head_title.setText("看看都有哪些作业吧");
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);

    }

    @Override
    public void onClick(View arg0) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // This plain ListView has no header row, so position indexes the adapter directly, unlike
        // the pull-to-refresh list in ParentalKnowledgeActivity.
        BabyWorkModel work = (BabyWorkModel) mAdapter.getItem(position);
        Intent intent = new Intent(this, ParentChildWorkDetailActivity.class);
        intent.putExtra("work_key", work.getWorkKey());
        startActivity(intent);

    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        cancelProgressDialog();
        // A failed call and a null map both lead to the failure toast. A successful call whose
        // status is false gets a different toast, and the list is left as it was.
        if(isok && (result != null)){
            
            boolean status = (Boolean)result.get("result_status");
            if(status){
                @SuppressWarnings("unchecked")
                List<BabyWorkModel> workList = (List<BabyWorkModel>)result.get("result_data");
                mAdapter = new WorkAdapter(this, workList, mImageLoader);
                mListView.setAdapter(mAdapter);
            }else{
                ToastUtil.showToast(this, "获取亲子作业列表为空");
            }
            
        }else{
            ToastUtil.showToast(this, "获取亲子作业列表失败");
        }

    }

    @Override
    protected void getDataFromServer() {
        mWorkManager = new WorkManager(this);
        mWorkManager.getParentBabyWorkList(this);
        showProgressDialog(R.string.get_parent_work_list);

    }

}
