/*
 * Shows the about-the-software text. getDataFromServer opens a progress dialog and asks
 * MessageManager for the text, passing this activity as the callback. onResult then renders the
 * returned HTML into the content view, or shows a toast, and closes the dialog.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

/**
 * 
 * 关于我们
 * 
 */
public class AboutAppActivity extends BaseActivity {
    MessageManager mMessageManager;
    TextView content;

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
        // getDataFromServer sends its request through this manager, so it has to be set before any
        // request is made.
        mMessageManager = new MessageManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.about_app);
        setSubTitle(getString(R.string.about_software));
        content = (TextView) findViewById(R.id.content);
    }

    @Override
    protected void initListener() {
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // A successful call with result_status true renders result_data as HTML. A false status
        // shows the "empty" toast, and a failed call or a null map shows the "failed" toast.
        if (isok && result != null) {
            boolean status = (Boolean) result.get("result_status");
            if (status) {
                String contentString = (String) result.get("result_data");
                content.setText(Html.fromHtml(contentString));
            } else {
                ToastUtil.showToast(this, "获取关于软件为空");
            }
        } else {
            ToastUtil.showToast(this, "获取关于软件失败");
        }
        
        // Runs on every branch, so the dialog opened in getDataFromServer is closed whether or not
        // content arrived.
        cancelProgressDialog();
    }

    @Override
    public void onClick(View arg0) {
    }

    @Override
    protected void getDataFromServer() {
        showProgressDialog(R.string.about_software);
        
        mMessageManager.getAboutApp(this);
    }
}
