/*
 * A four-tab screen in which a ViewPager holds one fragment per tab and a row of ImageView tabs
 * mirrors the selected page. initData builds the fragments, their titles and the pager adapter and
 * shows a loading dialog; initView and initListener then wire the pager and the tabs. Tab clicks
 * only move the pager by index, and the resulting onPageSelected updates the subtitle and the
 * highlighted tab, so tabs and pages stay in step through the pager. handleUIMessage collects four
 * load notifications and dismisses the dialog once all have arrived.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.ui.adapter.KindergartenTrendViewPagerAdapter;
import com.test.kindergarten.ui.fragment.AboutGartenFragment;
import com.test.kindergarten.ui.fragment.ActiveFragment;
import com.test.kindergarten.ui.fragment.BaseFragment;
import com.test.kindergarten.ui.fragment.NewsFragment;
import com.test.kindergarten.ui.fragment.NoticeFragment;

import java.util.ArrayList;
import java.util.Map;

public class KindergartenTrendActivity extends BaseActivity implements
		ViewPager.OnPageChangeListener {

	public static final String TAB_NEWS = "news";
	public static final String TAB_NOTIFY = "notify ";
	public static final String TAB_ACTIVITE = "activite";
	public static final String TAB_ABOUT_GARTEN = "about_garten";

	ViewPager mViewPager;
	KindergartenTrendViewPagerAdapter mFragmentAdapter;
	ArrayList<BaseFragment> mFragmentList;
	ArrayList<String> mTabNameList;
	NewsFragment mNewsFragment;
	NoticeFragment mNotifyFragment;
	ActiveFragment mActiveFragment;
	AboutGartenFragment mAboutGartenFragment;

	public TrendManager mTrendManager;

	ImageView tab_news;
	ImageView tab_notify;
	ImageView tab_activity;
	ImageView tab_about_garten;
	ImageView current_tab;

    /**
     * Set by handleUIMessage; the loading dialog stays up until all four are true.
     */
    boolean aboutGartenLoaded = false;
    boolean activeLoaded = false;
    boolean newsLoaded = false;
    boolean noticeLoaded = false;

	@Override
	protected void initData() {
		// A single empty Bundle is handed to all four fragments.
		Bundle data = new Bundle();

        showProgressDialog(R.string.loding);
		mNewsFragment = new NewsFragment(data);
		mActiveFragment = new ActiveFragment(data);
		mNotifyFragment = new NoticeFragment(data);
		mAboutGartenFragment = new AboutGartenFragment(data);

		Resources res = getResources();

		mFragmentList = new ArrayList<BaseFragment>();
		mTabNameList = new ArrayList<String>();

		// List order fixes the page indices: 0 notice, 1 news, 2 activity, 3 about. onClick and
		// onPageSelected hard-code the same mapping, and mTabNameList follows the same order.
		mFragmentList.add(mNotifyFragment);
		mFragmentList.add(mNewsFragment);
		mFragmentList.add(mActiveFragment);
		mFragmentList.add(mAboutGartenFragment);

		mTabNameList.add(res.getString(R.string.tab_notify));
		mTabNameList.add(res.getString(R.string.tab_news));
		mTabNameList.add(res.getString(R.string.tab_activity));
		mTabNameList.add(res.getString(R.string.tab_about_garten));

		mTrendManager = new TrendManager(this);

		FragmentManager fm = getSupportFragmentManager();
		mFragmentAdapter = new KindergartenTrendViewPagerAdapter(this, fm,
				mFragmentList, mTabNameList, null);

	}

	@Override
	protected void getDataFromServer() {

	}

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {

    }

	@Override
	protected void initView() {
		setContentView(R.layout.kindergarten_trend);
		mViewPager = (ViewPager) findViewById(R.id.view_pager);
		tab_notify = (ImageView) findViewById(R.id.tab_notify);
		tab_news = (ImageView) findViewById(R.id.tab_news);
		tab_activity = (ImageView) findViewById(R.id.tab_activity);
		tab_about_garten = (ImageView) findViewById(R.id.tab_about_garten);
		// current_tab must be non-null before the first setSelectedTab call, which clears it
		// before highlighting the new tab.
		current_tab = tab_notify;

		// A limit of 4 with four pages keeps every fragment attached instead of recreating pages
		// as the user swipes.
		mViewPager.setOffscreenPageLimit(4);
		mViewPager.setAdapter(mFragmentAdapter);

		// The starting page's subtitle and tab are set here directly rather than through
		// onPageSelected.
		setSubTitle(getString(R.string.tab_notify));
		setSelectedTab(tab_notify);
	}

	@Override
	protected void initListener() {
		mViewPager.setOnPageChangeListener(this);
		bindOnClickLister(this, tab_notify, tab_news, tab_activity,
				tab_about_garten);

	}

	@Override
	public boolean handleMessage(Message msg) {
		return false;
	}

	@Override
	public void onClick(View v) {
		// Each tab click only moves the pager; the subtitle and highlight follow from
		// onPageSelected.
		switch (v.getId()) {
		case R.id.tab_notify:
			mViewPager.setCurrentItem(0);
			break;

		case R.id.tab_news:
			mViewPager.setCurrentItem(1);
			break;

		case R.id.tab_activity:
			mViewPager.setCurrentItem(2);
			break;

		case R.id.tab_about_garten:
			mViewPager.setCurrentItem(3);
			break;

		default:
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		switch (position) {
		case 0:
			setSubTitle(getString(R.string.tab_notify));
			setSelectedTab(tab_notify);
			break;
		case 1:
			setSubTitle(getString(R.string.tab_news));
			setSelectedTab(tab_news);
			break;

		case 2:
			setSubTitle(getString(R.string.tab_activity));
			setSelectedTab(tab_activity);
			break;
		case 3:
			setSubTitle(getString(R.string.tab_about_garten));
			setSelectedTab(tab_about_garten);
			break;

		default:
			break;
		}
	}

	/**
	 * Clears the selection and background on the old tab before marking the new one; selecting the
	 * current tab again just reapplies its highlight.
	 */
	private void setSelectedTab(ImageView tab) {
		current_tab.setSelected(false);
		current_tab.setBackground(null);
		current_tab = tab;
		current_tab.setSelected(true);
		current_tab.setBackgroundResource(R.drawable.tab_indicator_focused);
	}

	@Override
	protected void bindOnClickLister(View.OnClickListener onClick, View... views) {
		// A null listener or array does nothing, and null entries are skipped.
		if (onClick != null && views != null) {
			for (View view : views) {
				if (view != null) {
					view.setOnClickListener(onClick);
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// Back closes the screen directly instead of going through the superclass handling.
		finish();
	}

	@Override
	public boolean handleNotifyMessage(Message msg) {
		return false;
	}

	@Override
	public boolean handleUIMessage(Message msg) {
        // Each fragment reports when its content has loaded
        switch (msg.what) {
            case 286331154:
                newsLoaded = true;
                break;
            case 286331155:
                activeLoaded = true;
                break;
            case 286331156:
                noticeLoaded = true;
                break;
            case 286331157:
                aboutGartenLoaded = true;
                break;
        }
        // The flags are only ever set to true, so the dialog is dismissed when the last of the
        // four codes arrives; a repeated code just sets its flag again, and unknown codes change
        // nothing.
        if(aboutGartenLoaded && activeLoaded && newsLoaded && noticeLoaded) {
            cancelProgressDialog();
        }
		// Returns false for every message, including the four handled codes.
		return false;
	}

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // Any result also dismisses the loading dialog, even before all four load flags are set.
        cancelProgressDialog();
    }

}
