/*
 * Hosts three trend fragments (wonderful garden, baby show and daily comments) in a ViewPager with
 * matching radio-button tabs. initData shows a loading dialog and builds the fragments and the
 * pager adapter; initView attaches that adapter. handleUIMessage closes the dialog once messages
 * for all three fragments have arrived. Tab clicks move the pager and swipes check the matching
 * tab, so the two stay in step. The publish button shows only on the baby-show page and opens
 * PublishTrendActivity, whose result is forwarded to the baby-show fragment.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.ui.adapter.BabyTrendViewPagerAdapter;
import com.test.kindergarten.ui.fragment.BabyShowFragment;
import com.test.kindergarten.ui.fragment.BaseFragment;
import com.test.kindergarten.ui.fragment.DailyCommentFragment;
import com.test.kindergarten.ui.fragment.WonderfulGartenFragment;

import java.util.ArrayList;
import java.util.Map;

/**
 * 宝贝动态 (精彩幼园，宝贝秀，每日点评)
 * 
 */
public class BabyTrendActivity extends BaseActivity {
    public static final String TAG_WONDERFUL_TREND = "wonderful_trend";
    public static final String TAG_BABY_SHOW = "baby_show";
    public static final String TAG_DAILY_COMMENT = "daily_comment ";

    RadioButton mTabWonderfulGarden;
    RadioButton mTabBabyShow;
    RadioButton mTabDailyComment;
    ImageView mPublishTrendView;
    ViewPager mViewPager;
    BaseFragment mWonderfulGardenFragment;
    BaseFragment mBabyShowFragment;
    BaseFragment mDailyCommentFragment;
    BabyTrendViewPagerAdapter mViewPagerAdapter;

    public TrendManager mTrendManager;
    /**
     * Current tab state. mCurrentTitle is set to the tab's string resource on every tab change,
     * from both clicks and swipes.
     */
    private String mCurrentTag = TAG_WONDERFUL_TREND;
    private int mCurrentTitle = R.string.tab_wonderful_garden;
    /**
     * One flag per fragment, set by handleUIMessage. They start false and nothing in this class
     * sets them back to false.
     */
    private boolean babyShowLoaded;
    private boolean wonderfulGartenLoaded;
    private boolean dailyCommentLoaded;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        // the progress dialog stays until all three tabs have loaded
        switch (msg.what) {
        // Each of these three codes marks one flag. Any other code changes no flag but still
        // reruns the check below, so once all three are set, every later message cancels the
        // dialog again.
        case 286331159:
            dailyCommentLoaded = true;
            break;
        case 286331157:
            babyShowLoaded = true;
            break;
        case 286331160:
            wonderfulGartenLoaded = true;
            break;
        }
        
        if (babyShowLoaded && dailyCommentLoaded && wonderfulGartenLoaded) {
            cancelProgressDialog();
        }
        return false;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    protected void initData() {
        // This dialog is closed either by handleUIMessage once all three flags are set, or by
        // onResult.
        showProgressDialog(R.string.loding);
        
        // A single empty Bundle is shared by all three fragments.
        Bundle bundle = new Bundle();

        mWonderfulGardenFragment = new WonderfulGartenFragment(bundle);// 精彩动态
        // If onAttachFragment has already captured a baby-show fragment, that instance is kept
        // instead of a new one being built.
        if (mBabyShowFragment == null) {// 界面恢复时沿用恢复的宝贝秀页签
            mBabyShowFragment = new BabyShowFragment(bundle);// 宝贝秀
        }
        mDailyCommentFragment = new DailyCommentFragment(bundle);// 每日点评

        // List order fixes the page index: 0 wonderful garden, 1 baby show, 2 daily comments.
        // onClick and onPageSelected both depend on this order.
        ArrayList<BaseFragment> fragmentList = new ArrayList<BaseFragment>();
        fragmentList.add(mWonderfulGardenFragment);
        fragmentList.add(mBabyShowFragment);
        fragmentList.add(mDailyCommentFragment);

        // One name per fragment, matched to fragmentList by index.
        ArrayList<String> tabNameList = new ArrayList<String>();
        tabNameList.add("1");
        tabNameList.add("2");
        tabNameList.add("3");

        mTrendManager = new TrendManager(this);

        FragmentManager fm = getSupportFragmentManager();
        // initView hands this adapter to the ViewPager, so it has to exist before initView runs.
        mViewPagerAdapter = new BabyTrendViewPagerAdapter(this, fm, fragmentList, tabNameList, null);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.baby_trend);

        mTabWonderfulGarden = (RadioButton) findViewById(R.id.tab_wonderful_garden);
        mTabBabyShow = (RadioButton) findViewById(R.id.tab_baby_show);
        mTabDailyComment = (RadioButton) findViewById(R.id.tab_daily_comments);
        mPublishTrendView = (ImageView) findViewById(R.id.publish_trend);
        mViewPager = (ViewPager) findViewById(R.id.view_pager);

        mViewPager.setAdapter(mViewPagerAdapter);

        Log.i(TAG, "mViewPager.getChildCount() = " + mViewPager.getChildCount());

        // Starts on page 0 with its tab checked, matching the initial mCurrentTag and
        // mCurrentTitle.
        mTabWonderfulGarden.setChecked(true);
        turnFragment(mWonderfulGardenFragment, mCurrentTag);

        // With three pages, a limit of 3 keeps every page alive, so none of the fragments is torn
        // down when the user swipes between them.
        mViewPager.setOffscreenPageLimit(3);

        setSubTitle("宝宝动态");
    }

    @Override
    protected void initListener() {
        bindOnClickLister(this, mTabWonderfulGarden, mTabBabyShow, mTabDailyComment, mPublishTrendView);

        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            // Syncs the radio tab and title with the page. The publish button is visible only on
            // page 1, and the publish_trend_word label copies its visibility.
            public void onPageSelected(int position) {
                mViewPagerAdapter.getItem(position);
                switch (position) {
                case 0:
                    mTabWonderfulGarden.setChecked(true);
                    mCurrentTitle = R.string.tab_wonderful_garden;
                    mPublishTrendView.setVisibility(View.GONE);
                    break;
                case 1:
                    mTabBabyShow.setChecked(true);
                    mCurrentTitle = R.string.tab_baby_show;
                    mPublishTrendView.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mPublishTrendView.setVisibility(View.GONE);
                    mTabDailyComment.setChecked(true);
                    mCurrentTitle = R.string.tab_daily_comments;
                    break;
                }
                findViewById(R.id.publish_trend_word).setVisibility(mPublishTrendView.getVisibility());
            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            public void onPageScrollStateChanged(int arg0) {
            }
        });
    }
    
    @Override
    public void onClick(View v) {
        // A tab click checks the tab and moves the pager. When the page actually changes,
        // ViewPager then calls onPageSelected, which updates the publish button.
        switch (v.getId()) {
        case R.id.tab_wonderful_garden:
            mTabWonderfulGarden.setChecked(true);
            mCurrentTitle = R.string.tab_wonderful_garden;
            mViewPager.setCurrentItem(0);
            break;
        case R.id.tab_baby_show:
            mTabBabyShow.setChecked(true);
            mCurrentTitle = R.string.tab_baby_show;
            mViewPager.setCurrentItem(1);
            break;
        case R.id.tab_daily_comments:
            mTabDailyComment.setChecked(true);
            mCurrentTitle = R.string.tab_daily_comments;
            mViewPager.setCurrentItem(2);
            break;
        case R.id.publish_trend:
            Intent intent = new Intent(BabyTrendActivity.this, PublishTrendActivity.class);
            // Request code 0. The result returns through onActivityResult and is forwarded to the
            // baby-show fragment.
            startActivityForResult(intent, 0);
            break;
        default:
            break;
        }
    }

    private void turnFragment(Fragment frag, String tag) {
        Log.i(TAG, "turnFragment -> mCurrentTag = " + mCurrentTag);
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);

        // Any callback delivered here closes the dialog, whatever the load flags are.
        cancelProgressDialog();
    }

    @Override
    protected void getDataFromServer() {
    }
    
    /**
     * Captures a baby-show fragment that the fragment manager attaches, for example when the
     * screen is restored. initData can then reuse it, and onActivityResult forwards to the live
     * instance.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
        if (fragment instanceof BabyShowFragment) {
            mBabyShowFragment = (BaseFragment) fragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the baby-show fragment, whatever its request code.
        mBabyShowFragment.onActivityResult(requestCode, resultCode, data);
    }
}
