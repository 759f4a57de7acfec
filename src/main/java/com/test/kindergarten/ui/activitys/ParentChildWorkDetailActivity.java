/*
 * Shows one parent-child homework item. initData reads the "work_key" extra set by
 * ParentChildWorkActivity, and initView binds the title, teacher, date, content and image views.
 * getDataFromServer asks a WorkManager for that work, with this activity as the callback, while a
 * progress dialog shows. onResult closes the dialog and, on a true "result_status", copies the
 * BabyWorkModel fields into the views.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.WorkManager;
import com.test.kindergarten.model.BabyWorkModel;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

public class ParentChildWorkDetailActivity extends BaseActivity {
    TextView head_title;
    TextView teacher_name;
    TextView date;
    TextView work_content;
    ImageView work_image;
    /**
     * Display options for the work image, built from the ic_qzzy_pic drawable through the shared
     * DisplayImageOption helper and reused for every load.
     */
    DisplayImageOptions contentImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.ic_qzzy_pic).build();
    WorkManager mWorkManager;
    /**
     * Null if the starting intent carried no "work_key" extra; it is sent to the server as it is.
     */
    String workKey;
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
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
        
    }

    @Override
    protected void initData() {
        workKey = getIntent().getStringExtra("work_key");
    }

    @Override
    protected void initView() {
        setContentView(R.layout.work_detail);
        setMainTitle(getResources().getString(R.string.parent_child_work));
        head_title = (TextView) findViewById(R.id.head_title);
        teacher_name = (TextView) findViewById(R.id.teacher_name);
        date = (TextView) findViewById(R.id.date);
        work_image = (ImageView) findViewById(R.id.work_image);
        work_content = (TextView) findViewById(R.id.work_content);

    }

    @Override
    protected void initListener() {
        
    }

    @Override
    public void onClick(View arg0) {
      

    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // The dialog is closed before any branch, so it goes away on failure as well as on
        // success.
        cancelProgressDialog();
        if(isok && (result != null)){
            
            boolean status = (Boolean)result.get("result_status");
            if(status){
                // Here result_data holds a single BabyWorkModel, not a list as in the list screen.
                BabyWorkModel work = (BabyWorkModel)result.get("result_data");
                head_title.setText(work.getWorkName());
                teacher_name.setText(work.getTeacherName());
                date.setText(work.getReleaseDate());
                work_content.setText(work.getWorkContent());
                Log.i(TAG, "onResult -> work.getImagePath() = " + work.getImagePath());
                // With no image path the loader is not called, so work_image keeps whatever the
                // layout gives it.
                if(work.getImagePath() != null){
                    mImageLoader.displayImage(work.getImagePath(), work_image, contentImageOptions);
                }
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
        mWorkManager.getParentBabyWorkInfo(workKey, this);
        showProgressDialog(R.string.get_parent_work_detail);

    }

}
