/*
 * Sends the text typed into a feedback box through MessageManager. onClick refuses empty text and
 * otherwise shows the progress dialog and sends. onResult closes the dialog, then either thanks
 * the user and finishes or shows a failure toast and leaves the text in place for another try.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.test.kindergarten.R;
import com.test.kindergarten.logic.MessageManager;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

/**
 * 意见反馈
 */
public class OptionsActivity extends BaseActivity {
    MessageManager mMessageManager;
    EditText mOptionEditor;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        // The manager is created once and reused for each send.
        mMessageManager = new MessageManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.options);
        setMainTitle(getString(R.string.feedback));
        mOptionEditor = (EditText) findViewById(R.id.option_content);
    }

    @Override
    protected void initListener() {
        // Only the send button is bound, so onClick does not need to check which view was clicked.
        bindOnClickLister(this, findViewById(R.id.send_option));
    }

    @Override
    public void onClick(View v) {
        String option = mOptionEditor.getText().toString();
        // TextUtils.isEmpty counts only null or zero-length text as empty, so text made only of
        // spaces is still sent.
        if (TextUtils.isEmpty(option)) {
            ToastUtil.showToast(this, "意见不能为空");
        } else {
            showProgressDialog(R.string.feedback);
            mMessageManager.sendOption(option, this);
        }
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        cancelProgressDialog();
        if (isok && (Boolean) result.get("result_status")) {
            ToastUtil.showToast(this, "感谢您的反馈");
            finish();
        } else {
            ToastUtil.showToast(this, "反馈失败");
        }
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }
}
