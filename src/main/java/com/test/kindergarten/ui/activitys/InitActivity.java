/*
 * A splash screen that pages through locally stored ad images on a timer and then moves on.
 * initData picks the welcome or video ad list from the launch flag and sets the total display time
 * to AD_TIME per image. initView depends on that list, builds the pager and queues two handler
 * messages: one advances a page every AD_TIME, the other opens the next screen and finishes after
 * DELAY_TIME. The welcome flag leads to LoginActivity. The video flag reuses the original Intent
 * to open MediaPlayerDemo_Video, so its extras pass through. Touches on the pager are consumed, so
 * the user cannot swipe ahead of the timer.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.AdManager;
import com.test.kindergarten.ui.adapter.InitImageAdapter;

import java.util.List;
import java.util.Map;

public class InitActivity extends BaseActivity implements View.OnTouchListener {

    ViewPager viewPager;
    InitImageAdapter imageAdapter;
    private List<String> adList;

    private int currentImageIndex;
    private int imageCount;
    AdManager adManager;
    public static final int FLAG_WELCOM = 1001;
    public static final int FLAG_VIDEO = 1002;
    private int flag;
    private static final int AD_TIME = 2000;
    /**
     * Recomputed as imageCount * AD_TIME before initView reads it; e.g. 3 images give 6000 ms.
     */
    private static int DELAY_TIME = 3000;
    private static final int TURN_AD_PAGE = 1;
    private static final int JUMP_PAGE = 2;

    @Override
    public boolean handleNotifyMessage(Message arg0) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message arg0) {
        return false;
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        // A missing flag defaults to the welcome flow; a flag matching neither constant leaves
        // adList and imageCount unset.
        flag = getIntent().getIntExtra("flag", FLAG_WELCOM);
        adManager = new AdManager(this);
        if (flag == FLAG_WELCOM) {
            initWelcom();
        }else if (flag == FLAG_VIDEO) {
            initVideoAd();
        }
    }

    private void initWelcom() {
        adList = adManager.getLocalWelcomAd();
        imageCount = adList.size();
        currentImageIndex = 0;
        DELAY_TIME = imageCount * AD_TIME;
    }

    private void initVideoAd() {
        adList = adManager.getLocalVideoAd();
        imageCount = adList.size();
        currentImageIndex = 0;
        DELAY_TIME = imageCount * AD_TIME;
    }

    @Override
    protected void initView() {
        setContentView(R.layout.init);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        imageAdapter = new InitImageAdapter(getSupportFragmentManager(), adList);
        viewPager.setAdapter(imageAdapter);
        viewPager.setOnTouchListener(this);
        // Both timers start together. With 3 images the pages advance at 2000 and 4000 ms and the
        // jump fires at 6000 ms, so the last image stays up for the final two seconds.
        mHandler.sendEmptyMessageDelayed(TURN_AD_PAGE, AD_TIME);
        mHandler.sendEmptyMessageDelayed(JUMP_PAGE, DELAY_TIME);
    }


    @Override
    protected void initListener() {
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        cancelProgressDialog();
    }

    Handler mHandler = new Handler () {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case TURN_AD_PAGE: {
                    currentImageIndex++;
                    // Rescheduling stops once the index reaches imageCount, so the last page stays
                    // until JUMP_PAGE fires.
                    if (currentImageIndex != imageCount) {
                        viewPager.setCurrentItem(currentImageIndex);
                        mHandler.sendEmptyMessageDelayed(TURN_AD_PAGE, AD_TIME);
                    }
                    break;
                }
                case JUMP_PAGE: {
                    jumpNextPage();
                }
            }
        };
    };

    /**
     * Picks the next screen from the same flag initData used, then always finishes, so Back does
     * not return to the splash.
     */
    private void jumpNextPage() {
        if (flag == FLAG_WELCOM) {
            Intent intent = new Intent();
            intent.setClass(InitActivity.this, LoginActivity.class);
            startActivity(intent);
        }else if (flag == FLAG_VIDEO) {
            Intent intent = getIntent();
            intent.setClass(InitActivity.this, MediaPlayerDemo_Video.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public boolean onTouch(View arg0, MotionEvent arg1) {
        // Returning true consumes every touch, which blocks manual swiping of the ad pager.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Pending timer messages are removed so a delayed JUMP_PAGE cannot start another activity
        // after this one is destroyed.
        mHandler.removeMessages(TURN_AD_PAGE);
        mHandler.removeMessages(JUMP_PAGE);
        super.onDestroy();
    }
}
