/*
 * Shows one parenting-knowledge article. initData reads the article key and the list image address
 * from the intent extras set by ParentalKnowledgeActivity. getDataFromServer requests that article
 * from a WorkManager, with this activity as the callback, while a progress dialog shows. onResult
 * closes the dialog and, on a true "result_status", loads an image and renders the article body as
 * HTML.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.WorkManager;
import com.test.kindergarten.model.ParentingModel;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

public class ParentalKnowledgeDetailActivity extends BaseActivity {
    
    TextView parenting_title;
    ImageView parenting_image;
    TextView parenting_body;
    String knowlodgeKey;
    /**
     * Image address taken from the list row; it is used only when the detail reply has no image
     * address of its own.
     */
    String knowlodgeImage;
    /**
     * Display options for the article image, built around the default_image drawable and shared by
     * both image loads below.
     */
    DisplayImageOptions contentImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.default_image).build();
    WorkManager mWorkManager;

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
        // Either extra may be absent, which leaves the field null; the key is passed to the server
        // unchanged.
        knowlodgeKey = getIntent().getStringExtra("parenting_knoldge_id");
        knowlodgeImage = getIntent().getStringExtra("parenting_knoldge_image");

    }

    @Override
    protected void initView() {
        setContentView(R.layout.parenting_baby_detail);
        setMainTitle(getResources().getString(R.string.parental_knowledge));
        parenting_title = (TextView) findViewById(R.id.parenting_title);
        parenting_image = (ImageView) findViewById(R.id.parenting_image);
        parenting_body = (TextView) findViewById(R.id.parenting_body);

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
        cancelProgressDialog();
        if(isok && (result != null)){
            
            boolean status = (Boolean)result.get("result_status");
            if(status){
                ParentingModel model = (ParentingModel) result.get("result_data");
                // The reply's own image address is used first. An empty string there still counts
                // as present, since only null leads to the fallback.
                if(model.getTpaddress() != null){
                    mImageLoader.displayImage(model.getTpaddress(), parenting_image, contentImageOptions);
                }else{
                    // fall back to the image passed in from the list
                    if(TextUtils.isEmpty(knowlodgeImage)){
                        // Hidden with GONE rather than INVISIBLE, so the missing image takes no
                        // space above the body.
                        parenting_image.setVisibility(View.GONE);
                    }else{
                        mImageLoader.displayImage(knowlodgeImage, parenting_image, contentImageOptions);
                    }
                   
                }
                // Html.fromHtml turns the article's markup into styled text, so tags in the
                // content are rendered rather than shown literally.
                parenting_body.setText(Html.fromHtml(model.getParentingContent()));
            }else{
                ToastUtil.showToast(this, "获取育儿知识详情为空");
            }
            
        }else{
            ToastUtil.showToast(this, "获取育儿知识详情失败");
        }

    }

    @Override
    protected void getDataFromServer() {
        mWorkManager = new WorkManager(this);
        mWorkManager.getParentalKnowledgeInfo(knowlodgeKey, this);
        showProgressDialog(R.string.get_parental_knoledge_detail);
    }
}
