/*
 * Screen with one field for a new password. Clicking confirm checks that the field is not empty,
 * shows a progress dialog and sends the password through UserManager. onResult closes the dialog,
 * then either finishes the screen on success or shows an error toast and stays open.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.EditText;

import com.test.kindergarten.R;
import com.test.kindergarten.logic.UserManager;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.Map;

/**
 * 修改密码
 */
public class ChangePasswordActivity extends BaseActivity {
    UserManager mUserManager;
    EditText mPasswordEditor;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        mUserManager = new UserManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.change_password);
        // initActionBar runs after this, so an intent "title" extra replaces this title.
        setMainTitle(getString(R.string.change_password));
        mPasswordEditor = (EditText) findViewById(R.id.new_password);
    }

    @Override
    protected void initListener() {
        // Only the confirm button is bound, so onClick treats every click as confirm.
        bindOnClickLister(this, findViewById(R.id.confirm));
    }

    @Override
    public void onClick(View v) {
        String psd = mPasswordEditor.getText().toString();
        // Only an empty field is rejected; whitespace-only text is sent as it is.
        if (TextUtils.isEmpty(psd)) {
            ToastUtil.showToast(this, "密码不能为空");
        } else {
            showProgressDialog(R.string.change_password);
            mUserManager.setUserPassword(psd, this);
        }
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        // The dialog is closed on both outcomes.
        cancelProgressDialog();
        if (isok) {
            ToastUtil.showToast(this, "密码修改成功");
            // Finishing on success returns the user to the previous screen.
            finish();
        } else {
            // On failure the typed text stays, so the user can retry.
            ToastUtil.showToast(this, "密码修改失败");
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
