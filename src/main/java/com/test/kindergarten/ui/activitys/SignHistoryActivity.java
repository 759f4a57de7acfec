/*
 * Monthly calendar of a child's sign-in records. The current year, month and day are parsed once
 * in the constructor, and mJumpMonth counts months away from that point. Every page turn refreshes
 * CalendarAdapter with the offset, rewrites the month title and requests that month's records from
 * SignManager. Horizontal flings, the previous and next buttons and some cell clicks turn pages;
 * onResult hands the record list to the adapter, and a cell click shows that day's in and out
 * times below the grid.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.SignManager;
import com.test.kindergarten.model.BabySigninListModel;
import com.test.kindergarten.ui.adapter.CalendarAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class SignHistoryActivity extends BaseActivity implements GestureDetector.OnGestureListener, AdapterView.OnItemClickListener{
    /**
     * Offset in months from the current month, negative for earlier months; turnNextPage and
     * turnPreviewPage change it by one.
     */
    private int mJumpMonth = 0;												// 每次滑动，增加或减去一个月,默认为0（即显示当前月）
    private int mJumpYear = 0;
    private int mCurrentYear = 0;
    private int mCurrentMonth = 0;
    private int mCurrentDay = 0;
    private String mCurrentDate = "";
    private CalendarAdapter mCalendarAdapter;
    private GestureDetector mGestureDetector;
    SignManager mSignManager;
	private LinearLayout btn_next_month;
	private LinearLayout btn_prev_month;
	private GridView mGridView;
	private TextView mMonthText;
	LinearLayout sign_description;
	TextView in_garten_time, out_garten_time;
    private String mChooseTime;
    
    public SignHistoryActivity(){
        Log.i(TAG, "new SignHistoryActivity");
        Date date = new Date();
        // The "yyyy-M-d" pattern has no leading zeros, so splitting on "-" gives plain numbers
        // such as month "5", which parseInt turns into the current year, month and day.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-M-d");
        mCurrentDate = sdf.format(date);// 当期日期
        mCurrentYear = Integer.parseInt(mCurrentDate.split("-")[0]);
        mCurrentMonth = Integer.parseInt(mCurrentDate.split("-")[1]);
        mCurrentDay = Integer.parseInt(mCurrentDate.split("-")[2]);
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.calendar);
        mGridView = (GridView) findViewById(R.id.gridview);
        mMonthText = (TextView) findViewById(R.id.tv_month);
        setMainTitle(getResources().getString(R.string.sign_history));
        // Starts at the current month because both jump offsets are 0; the last argument is passed
        // as null.
        mCalendarAdapter = new CalendarAdapter(this, getResources(), mJumpMonth,
                mJumpYear, mCurrentYear, mCurrentMonth, mCurrentDay, null);
        addTextToTopTextView(mMonthText); // 移动到上方
        mGridView.setAdapter(mCalendarAdapter);// 设置menu,默认显示当前的月份
        btn_prev_month = (LinearLayout)findViewById(R.id.btn_prev_month);
        btn_next_month = (LinearLayout)findViewById(R.id.btn_next_month);
        sign_description = (LinearLayout)findViewById(R.id.sign_description);
        in_garten_time = (TextView)findViewById(R.id.in_garten_time);
        out_garten_time = (TextView)findViewById(R.id.out_garten_time);
        // Stays hidden until a day with a sign-in record is clicked.
        sign_description.setVisibility(View.GONE);//默认隐藏对应日期签到信息
    }

    @Override
    protected void initListener() {
        mGestureDetector = new GestureDetector(this);
        // Routes grid touches through the detector so flings on the grid turn months; onTouchEvent
        // does the same for touches outside the grid.
        mGridView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mGestureDetector.onTouchEvent(event);// 让GestureDetector响应触碰事件
            }
        });
        mGridView.setOnItemClickListener(this);
        btn_prev_month.setOnClickListener(this);
        btn_next_month.setOnClickListener(this);
    }

    @Override
    protected void getDataFromServer() {
        mSignManager = new SignManager(this);
        // The year and month come from the adapter's current page, so this must run after any
        // fresh call.
        mSignManager.getBabySign(Integer.parseInt(mCalendarAdapter.getShowYear()), Integer.parseInt(mCalendarAdapter.getShowMonth()), this);
        showProgressDialog(R.string.get_sign_list);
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
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
            float velocityY) {
        boolean ret = false;
        // 降序手势  
        if (e1.getX() - e2.getX() > 120) {	// 向左滑动
        	 // Clears the highlighted cell so it does not carry over to the new month.
        	 mCalendarAdapter.setCurrentFlag(-1);//翻页前清空之前选中的背景色
             turnNextPage();
             ret = true;
        }
        //升序手势
        else if (e1.getX() - e2.getX() < -120) {// 向右滑动
            mCalendarAdapter.setCurrentFlag(-1);//翻页前清空之前选中的背景色
            turnPreviewPage();
            ret = true;
        }
        return ret;
    }

    @Override
    public void onLongPress(MotionEvent e) {
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
            float distanceY) {
        return false;
    }
    
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
            // Menu item 1 rebuilds the adapter from the stored current date with zero offsets,
            // then reloads the title and the records.
            case 1:// 返回今日
                mJumpMonth = 0;
                mJumpYear = 0;

                mCurrentYear = Integer.parseInt(mCurrentDate.split("-")[0]);
                mCurrentMonth = Integer.parseInt(mCurrentDate.split("-")[1]);
                mCurrentDay = Integer.parseInt(mCurrentDate.split("-")[2]);
                mCalendarAdapter = new CalendarAdapter(this, getResources(),
                        mJumpMonth, mJumpYear, mCurrentYear, mCurrentMonth,
                        mCurrentDay, null);
                mGridView.setAdapter(mCalendarAdapter);
                addTextToTopTextView(mMonthText);
                getDataFromServer();
                break;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return this.mGestureDetector.onTouchEvent(event);
    }

    /**
     * 在顶部显示当前年月
     */
    public void addTextToTopTextView(TextView view) {
        // The title shows the adapter's year and month with 年 and 月 suffixes, followed by a tab.
        StringBuffer textDate = new StringBuffer();
        textDate.append(mCalendarAdapter.getShowYear()).append("年")
                .append(mCalendarAdapter.getShowMonth()).append("月")
                .append("\t");
        view.setText(textDate);
        view.setTextColor(Color.WHITE);
        view.setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        int startPosition = mCalendarAdapter.getStartPositon();
        int endPosition = mCalendarAdapter.getEndPosition();
        // The day number is the part before the first dot in the adapter's text for the clicked
        // cell.
        String scheduleDay = mCalendarAdapter.getDateByClickItem(position).split(
                "\\.")[0]; // 这一天的阳历
        String scheduleYear = mCalendarAdapter.getShowYear();
        String scheduleMonth = mCalendarAdapter.getShowMonth();
        mChooseTime = scheduleYear + "年" + scheduleMonth + "月" + scheduleDay + "日";
        mCalendarAdapter.setCurrentFlag(position);
        // Clicks are compared against the adapter's start and end positions with a seven-cell
        // margin; when either test passes, the page turns and new records are requested.
        if (startPosition > position + 7) {// 判断点击范围在当前页则不翻页，否则翻页
            turnPreviewPage();
        } else if (position > endPosition - 7) {// 判断点击范围在当前页则不翻页，否则翻页
            turnNextPage();
        }
        // 更新对应日期签到信息
        BabySigninListModel sign = (BabySigninListModel)mCalendarAdapter.getItem(position);
        if(sign!=null && (!TextUtils.isEmpty(sign.getIntime()) || !TextUtils.isEmpty(sign.getOuttime()))){
            sign_description.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(sign.getIntime())){
                in_garten_time.setText(getString(R.string.entry_garten_time, sign.getIntime()));
            }else{
                in_garten_time.setText("无入园记录");
            }
            if(!TextUtils.isEmpty(sign.getOuttime())){
                out_garten_time.setText(getString(R.string.out_garten_time, sign.getOuttime()));
            }else{
                out_garten_time.setText("无离园记录");
            }
        }else{
            sign_description.setVisibility(View.GONE);
            ToastUtil.showToast(this, "无签到记录");
        }
    }

	@Override
	public void onClick(View view) {
		switch(view.getId()){
		// Id 0 resets both offsets and redraws through turnPage, which keeps the stored current
		// year, month and day.
		case 0:// 返回今日
			mJumpMonth = 0;
			mJumpYear = 0;
			turnPage();
			break;
		case R.id.btn_prev_month:
			mCalendarAdapter.setCurrentFlag(-1);//翻页前清空之前选中的背景色
			turnPreviewPage();
			break;
		case R.id.btn_next_month:
		      mCalendarAdapter.setCurrentFlag(-1);//翻页前清空之前选中的背景色
              turnNextPage();
              break;
	  }
	}
	
	private void turnPage(){
		// fresh recomputes the page from the offsets and the current date; the title and the
		// server request then read that new page.
		mCalendarAdapter.fresh(mJumpMonth, mJumpYear, mCurrentYear, mCurrentMonth, mCurrentDay);
        addTextToTopTextView(mMonthText);
        getDataFromServer();
	}
	
	private void turnNextPage(){
		mJumpMonth++; // 下一个月
        turnPage();
	}
	
	private void turnPreviewPage(){
		mJumpMonth--; // 上一个月
        turnPage();
	}

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // The dialog is dismissed first, so every branch below leaves it closed.
        cancelProgressDialog();
        if(isok && result!=null){
            boolean status = (Boolean) result.get("result_status");
            if(status){
                BabySigninListModel signList = (BabySigninListModel) result.get("result_data");
                // The records are given to the adapter for the displayed month; a false status and
                // a failed call each show their own toast instead.
                mCalendarAdapter.setData(signList.getmBabySignList());
            }else{
                ToastUtil.showToast(this, "获取签到列表为空");
            }
        }else{
            ToastUtil.showToast(this, "获取签到列表失败");
        }
    }
}
