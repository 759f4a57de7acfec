/*
 * Template for screens. onCreate runs initData, initView, initActionBar, initListener, setUI and
 * then getDataFromServer, so initView must call setContentView before the title views are looked
 * up. onResume registers the screen's handleUIMessage with the shared Cache, so messages sent
 * through it reach the latest resumed screen. The class also provides title, click-binding,
 * progress-dialog and download helpers, and dismisses the dialog on destroy.
 */
package com.test.kindergarten.ui.activitys;

import android.app.ProgressDialog;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.R;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.io.FileType;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.ui.utils.HandlerInterface;

import java.io.File;

/**
 * 所有界面的基类：依次初始化数据、界面、监听，再向服务器请求数据
 */
public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener,
        RequestCallback, HandlerInterface {

    protected final String TAG = getClass().getSimpleName();

    public ImageLoader mImageLoader = ImageLoader.getInstance();

    private ProgressDialog mProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Data comes first so initView can use the managers it creates; views come before the
        // action bar and listeners, which look up ids in the content view.
        initData();
        initView();
        initActionBar();
        initListener();
        // setUI runs once here and again on every configuration change.
        setUI(getResources().getConfiguration(), getResources().getDisplayMetrics());
        getDataFromServer();
    }

    /**
     * 页签加载完成等消息（Utils.notifyMessage）交给当前界面
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each resume replaces the shared callback, so the most recently resumed activity receives
        // the messages.
        Cache.getCache().setCallBack(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                return handleUIMessage(msg);
            }
        });
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setUI(newConfig, getResources().getDisplayMetrics());
    }

    protected abstract void setUI(Configuration newConfig, DisplayMetrics dm);

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void initListener();

    /**
     * 向服务器请求界面的数据，不需要的界面不必实现
     */
    protected void getDataFromServer() {
    }

    /**
     * 标题栏：返回键，以及调用者以int型extra "title"传入的标题
     */
    protected void initActionBar() {
        View back = findViewById(R.id.title_back);
        // A layout without title_back is allowed; findViewById then returns null.
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBack();
                }
            });
        }
        // The "title" extra is a string resource id, and 0 means no title.
        int title = getIntent().getIntExtra("title", 0);
        if (title != 0) {
            // This runs after initView, so a title passed in the intent replaces one set in
            // initView.
            setMainTitle(getString(title));
        }
    }

    protected void setMainTitle(String title) {
        setText(R.id.title_main, title);
    }

    protected void setSubTitle(String title) {
        setText(R.id.title_sub, title);
    }

    private void setText(int id, String text) {
        View view = findViewById(id);
        // Nothing happens when the id is missing or the view is not a TextView.
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    protected void onBack() {
        finish();
    }

    protected void bindOnClickLister(View.OnClickListener onClick, View... views) {
        for (View view : views) {
            // Null views are skipped, so ids missing from a layout can be passed in.
            if (view != null) {
                view.setOnClickListener(onClick);
            }
        }
    }

    public void showProgressDialog(int resId) {
        // One dialog is reused; later calls only replace its message.
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        mProgressDialog.setMessage(getString(resId));
        // Showing a dialog for a finishing activity can throw WindowManager.BadTokenException.
        if (!isFinishing()) {
            mProgressDialog.show();
        }
    }

    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    protected File downloadGetLocalFile(FileType type, String url) {
        return FileLoader.getInstance().getLocalFile(type, url);
    }

    protected void downloadFile(FileType type, String url, FileLoader.FileLoadListener listener) {
        // Always asks for main-thread callbacks, and drops the returned task id.
        FileLoader.getInstance().downloadFile(FileLoader.FileLoadType.UI, type, url, listener);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // UI messages are tried first; the notify handler runs only if the UI handler did not
        // consume the message.
        return handleUIMessage(msg) || handleNotifyMessage(msg);
    }

    @Override
    public void handleCommonMsg(Message msg) {
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before destruction so its window does not outlive the activity.
        cancelProgressDialog();
        super.onDestroy();
    }
}
