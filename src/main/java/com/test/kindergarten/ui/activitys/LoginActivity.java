/*
 * Login screen with user and password fields, a remember-me toggle and an ad pager that scrolls by
 * itself. login() checks that both fields are filled, then calls LoginManager.login. Two requests
 * come back through onResult, and the flag field tells which one arrived: a successful login
 * starts a baby-info request through UserManager, and a successful baby-info reply opens
 * MainActivity. The remember setting is kept by LoginManager; it sets the checkbox image and
 * whether the fields are prefilled. mHandler pages the ads every AD_TIME milliseconds, moving back
 * and forth, until onDestroy removes its pending message.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.AdManager;
import com.test.kindergarten.logic.LoginManager;
import com.test.kindergarten.logic.UserManager;
import com.test.kindergarten.ui.adapter.InitImageAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.utils.Utils;

import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnTouchListener {

    /**
     * Delay in milliseconds between automatic ad page changes.
     */
    private static final int AD_TIME = 2500;
    private int currentImageIndex;
    private ImageView mAutoFilingBox;
    private EditText mUserNameEditor;
    private EditText mPasswordEditor;
    LoginManager mLoginManager;
    ViewPager mViewPager;
    private Button mLoginButton;
    /**
     * True while the pager moves toward higher indices; the handler flips it at either end.
     */
    private boolean direct = true;
    private int imageCount;

    /**
     * onResult does not check the event code, so this stage flag is the only way to tell a login
     * reply from a baby-info reply.
     */
    private int FLAG_LOGIN = 1;
    private int FLAG_GET_BABY_INFO = 2;
    private int flag = FLAG_LOGIN;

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
        mLoginManager = new LoginManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.login);
        mUserNameEditor = (EditText) findViewById(R.id.user_name_edit);
        mPasswordEditor = (EditText) findViewById(R.id.password_edit);
        mAutoFilingBox = (ImageView) findViewById(R.id.remeber_passward_check);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        initCheckBox();
        initUserEditor();
        initAd();
    }

    @Override
    protected void initListener() {
        // Taps on the top, bottom, left and right areas fall to the default branch of onClick,
        // which hides the keyboard.
        bindOnClickLister(this, mLoginButton, mAutoFilingBox,
                findViewById(R.id.forget_passward_text),
                findViewById(R.id.remeber_passward_check),
                findViewById(R.id.remeber_passward_check_area),
                findViewById(R.id.top), findViewById(R.id.bottom),
                findViewById(R.id.left), findViewById(R.id.right),
                findViewById(R.id.login_button));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login_button:
                // Resetting the stage lets a retry start from login even after a failed baby-info
                // request.
                flag = FLAG_LOGIN;
                login();
                break;
            case R.id.remeber_passward_check:
            case R.id.remeber_passward_check_area:
                remeberPassward();
                break;
            case R.id.forget_passward_text:
                forgetPassward();
                break;
            default:
                Utils.hideInputMethod(this);
                break;
        }
    }

    private void login() {
        String user = mUserNameEditor.getText().toString();
        String psd = mPasswordEditor.getText().toString();
        if (TextUtils.isEmpty(user)) {
            ToastUtil.showToast(this, "用户名不能为空");
        } else if (TextUtils.isEmpty(psd)) {
            ToastUtil.showToast(this, "密码不能为空");
        } else {
            showProgressDialog(R.string.login);
            mLoginManager.login(user, psd, this);
        }
    }

    private void forgetPassward() {
        Intent intent = new Intent(this, ForgetPasswardActivity.class);
        startActivity(intent);
    }

    /**
     * Flips the stored remember setting, then redraws the checkbox to match it.
     */
    private void remeberPassward() {
        if (mLoginManager.isAutoFillingUser()) {
            mLoginManager.setAutoFillingUser(false);
        } else {
            mLoginManager.setAutoFillingUser(true);
        }
        initCheckBox();
    }

    private void initCheckBox() {
        if (mLoginManager.isAutoFillingUser()) {
            mAutoFilingBox.setImageResource(R.drawable.login_checbox_checked);
        } else {
            mAutoFilingBox.setImageResource(R.drawable.login_checbox);
        }
    }

    private void initUserEditor() {
        // Fields are prefilled only while the remember setting is on.
        if (mLoginManager.isAutoFillingUser()) {
            mUserNameEditor.setText(mLoginManager.getUserName());
            mPasswordEditor.setText(mLoginManager.getPassword());
        }
    }

    private void initAd() {
        AdManager am = new AdManager(this);
        List<String> adList = am.getLocalLoginAd();
        InitImageAdapter imageAdapter = new InitImageAdapter(getSupportFragmentManager(), adList);
        mViewPager.setAdapter(imageAdapter);
        mViewPager.setOnTouchListener(this);
        // The handler reads imageCount to know where to turn around; the first page change happens
        // AD_TIME after setup.
        imageCount = adList.size();
        mHandler.sendEmptyMessageDelayed(0, AD_TIME);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        if (isok) {
            if (flag == FLAG_LOGIN) {
                ToastUtil.showToast(this, "登陆成功");
                UserManager um = new UserManager(this);
                // The stage is advanced before the request so the next onResult is handled as the
                // baby-info reply.
                flag = FLAG_GET_BABY_INFO;
                um.getBabyInfo(this);
            } else if (flag == FLAG_GET_BABY_INFO) {
                gotoMainActivity();
            }
        } else {
            if (flag == FLAG_LOGIN) {
                // A failed login refills the saved credentials when remember is on, replacing what
                // was typed.
                initUserEditor();
                ToastUtil.showToast(this, "账号或密码错误");
            } else {
                ToastUtil.showToast(this, "获取个人信息失败");
            }
        }
        cancelProgressDialog();
    }

    private void gotoMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 切换账号后不再留着原账号的首页
        startActivity(intent);
        Utils.hideInputMethod(this);
        finish();
    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void onBack() {
        // Back ends the whole process instead of returning to an earlier screen.
        System.exit(0);
    }

    @Override
    public void onBackPressed() {
        onBack();
    }

    @Override
    protected void onDestroy() {
        // Removes the pending page-change message so the handler stops rescheduling itself once
        // the activity is destroyed.
        mHandler.removeMessages(0);
        super.onDestroy();
    }

    // Auto-scrolls the ad pager back and forth, reversing direction at either end
    Handler mHandler = new Handler() {
        // With three images the index runs 1, 2 (turn back), 1, 0 (turn forward), 1, and so on;
        // each call schedules the next one.
        public void handleMessage(android.os.Message msg) {
            if (direct) {
                currentImageIndex++;
            } else {
                currentImageIndex--;
            }
            if (currentImageIndex == (imageCount - 1)) {
                direct = false;
            } else if (currentImageIndex == 0) {
                direct = true;
            }
            mViewPager.setCurrentItem(currentImageIndex);
            mHandler.sendEmptyMessageDelayed(0, AD_TIME);
        }
    };

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning true consumes every touch, so the user cannot swipe the pager; only the
        // handler moves it.
        return true;
    }
}
