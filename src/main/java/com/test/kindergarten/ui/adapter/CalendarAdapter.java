/*
 * Feeds a 42-cell month grid (six rows of seven) to a grid view, marking the selected day and the
 * days that have sign-in records. initData turns a base date plus a month offset into a target
 * year and month. getCalendar then asks SpecialCalendar for the month length and first weekday.
 * getweek fills mDayNumber with the trailing days of the previous month, the month itself and the
 * leading days of the next, each as a day number and lunar text joined by a dot. Sign-in records
 * arrive through setData and are matched to cells by day order. When a cell outside the month is
 * tapped, setCurrentFlag records the old layout so a later fresh() can put the selection on the
 * same date in the new grid.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.calendar.LunarCalendar;
import com.test.kindergarten.calendar.SpecialCalendar;
import com.test.kindergarten.model.BabySigninListModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {
	
	private Context mContext;
	
	private boolean isLeapyear = false;  			//是否为闰年
	
	/**
	 * These four are written by setCurrentFlag and read by computeSelectedFlag; a non-zero month
	 * length tells which way the last jump went.
	 */
	private int mNextDayOfMonth = 0;				//跳到下个月之前本月的天数
	private int mNextDayOfWeek = 0;					//跳到下个月之前本月第一天是星期几
	private int mPreviewDayOfMonth = 0;				//跳到上个月之前本月的天数
	private int mPreviewDayOfWeek = 0;				//跳到上个月之前本月第一天是星期几
	
	private int mDaysOfMonth = 0;					//某月的天数
	private int mDayOfWeek = 0;						//某月第一天是星期几
	private int mLastDaysOfMonth = 0;				//上一个月的总天数
	
	/**
	 * Each entry is the day number and lunar text joined by a dot; getView shows only the part
	 * before the first dot.
	 */
	private String[] mDayNumber = new String[42]; 	//一个gridview中的日期存入此数组中
	
	private SpecialCalendar mSpecialCalendar = null;
	private LunarCalendar mLunarCalendar = null;
	private Resources mResources = null;
	/**
	 * Sign-in records for the shown month, indexed by day minus one; null until setData and
	 * cleared by fresh.
	 */
	List<BabySigninListModel> mDataList;

	private Drawable mDrawable = null;
	private String mCurrentYear = "";
	private String mCurrentMonth = "";
	private String mCurrentDay = "";
	

	/**
	 * The unpadded pattern gives month and day as "3" rather than "03", which matches the
	 * String.valueOf values compared in getweek's today check.
	 */
	private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Grid position passed to the last setCurrentFlag call; computeSelectedFlag maps it into the
	 * new month's grid.
	 */
	private int mLastFlag = -1;
	
	private int mSelectedFlag = -1;					//选中日期在网格中的位置

	private int[] mSignFlags = new int[]{10,15,20};//签到日期的标志
	
	
	private String mShowYear = "";   //用于显示给用户的当前年份和月份
	private String mShowMonth = "";
	private String mAnimalsYear = "";
	private String mLeapMonth = "";	//闰月
	private String mCyclical = "";	//干支
	
	private String mSystemDate = "";
	private String mSystemYear = "";
	private String mSystemMonth = "";
	private String mSystemDay = "";
	
	/**
	 * Reads the system date once, at construction, so every later today check compares against
	 * this snapshot.
	 */
	private CalendarAdapter(){

		Date date = new Date();
		mSystemDate = mSimpleDateFormat.format(date);
		mSystemYear = mSystemDate.split("-")[0];
		mSystemMonth = mSystemDate.split("-")[1];
		mSystemDay = mSystemDate.split("-")[2];
	}
	
	public CalendarAdapter(Context context, Resources resources, int jumpMonth, int jumpYear,
			int year_c, int month_c, int day_c,List<BabySigninListModel> list) {
		// Runs the private constructor to capture the system date, which getweek compares against
		// during initData.
		this();
		mContext = context;
		mSpecialCalendar = new SpecialCalendar();
		mLunarCalendar = new LunarCalendar();
		mResources = resources;

		initData(jumpMonth, jumpYear, year_c, month_c, day_c);
	}

	/**
	 * Replaces the sign-in records for the current month and redraws; cells map to records as day
	 * minus one.
	 */
	public void setData(List<BabySigninListModel> list){
		mDataList = list;
		notifyDataSetChanged();
	}
	
	/**
	 * Order matters: initData recomputes the grid metrics before computeSelectedFlag uses the new
	 * mDayOfWeek and mDaysOfMonth to place the carried-over selection.
	 */
	public void fresh(int jumpMonth, int jumpYear, int year_c, int month_c, int day_c){
		mDataList = null;	//上一个月的签到记录不属于新的月份
		initData(jumpMonth, jumpYear, year_c, month_c, day_c);
		computeSelectedFlag();
		notifyDataSetChanged();
	}
	

	/**
	 * Folds the month offset into a month of 1..12 and a year derived from year_c. Example:
	 * month_c 12 with jumpMonth 12 gives 24, a multiple of 12, so year_c + 1 and month 12; a total
	 * of 13 gives year_c + 1 and month 1.
	 */
	private void initData(int jumpMonth, int jumpYear, int year_c, int month_c, int day_c){
		int stepYear = year_c + jumpYear;
		int stepMonth = month_c + jumpMonth ;
		if(stepMonth > 0){
			if(stepMonth%12 == 0){
				stepYear = year_c + stepMonth/12 - 1;
				stepMonth = 12;
			}else{
				stepYear = year_c + stepMonth/12;
				stepMonth = stepMonth%12;
			}

		}else{
			// For zero or negative totals, Java's truncating division and negative remainder need
			// the -1 and +12 corrections: 0 gives year_c - 1 and month 12, and -12 gives year_c -
			// 2 and month 12.
			stepYear = year_c - 1 + stepMonth/12;
			stepMonth = stepMonth%12 + 12;
		}
		
		mCurrentYear = String.valueOf(stepYear); // 得到跳转到的年份
		mCurrentMonth = String.valueOf(stepMonth); // 得到跳转到的月份
		mCurrentDay = String.valueOf(day_c); // 得到当前日期是哪天
	
		getCalendar(Integer.parseInt(mCurrentYear),	Integer.parseInt(mCurrentMonth));
		
	}
	
	@Override
	public int getCount() {
		// Always 42 cells, so the grid keeps a six-week height whatever the month length.
		return mDayNumber.length;
	}

	@Override
	public Object getItem(int position) {
		// Only current-month cells map to records: position minus the first-day offset is the
		// zero-based day, and it must also be inside the list; other cells and a null list give
		// null.
		return mDataList !=null && position - mDayOfWeek < mDaysOfMonth && position - mDayOfWeek >= 0 && position - mDayOfWeek < mDataList.size() ? mDataList.get(position - mDayOfWeek) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		
		View view = convertView;
		
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(mContext);
			view = inflater.inflate(R.layout.calendar_item, null);
		}
		 
		final TextView tv = (TextView) view.findViewById(R.id.day_text);
		final RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.day_text_area);
		final ImageView iv = (ImageView) view.findViewById(R.id.sign_flag);
		
		final boolean isSign = isSignFlag(position);
		// Shows only the day number and drops the lunar part after the first dot.
		final String d = mDayNumber[position].split("\\.")[0];
		tv.setText(d);
		
		
		//设置日期
		if(mSelectedFlag == position){			
			// The selected cell wins over the month colouring: white text on the today background,
			// even when it lies outside the current month.
			rl.setBackgroundResource(R.drawable.today);
			tv.setTextColor(0xFFFFFFFF);			
		}else if (position < mDaysOfMonth + mDayOfWeek && position >= mDayOfWeek) {    // 设置当月中的每一天的样式
			tv.setTextColor(Color.BLACK);
			rl.setBackgroundDrawable(null);			
		} else {
			tv.setTextColor(Color.GRAY);
			rl.setBackgroundDrawable(null);
		}
		
		
		
		// Signed days get the flag background unless they are selected, so the selection highlight
		// stays visible; the sign_flag icon shows either way.
		if(isSign){
			if(mSelectedFlag != position){
				rl.setBackgroundResource(R.drawable.flag);
			}
			iv.setVisibility(View.VISIBLE);
		}else{
			iv.setVisibility(View.INVISIBLE);
		}
		
		return view;
	}

	/**
	 * A cell counts as signed when its day's record has an in time or an out time; cells outside
	 * the current month never count.
	 */
	private boolean isSignFlag(int position) {
		boolean flag = false;
		if(mDataList != null){
			Log.i("test", "mDaysOfMonth = " + mDaysOfMonth);
			int realPosition = position - mDayOfWeek;
			if(realPosition >= 0 && realPosition < mDaysOfMonth && realPosition < mDataList.size()){
				BabySigninListModel sign = mDataList.get(position - mDayOfWeek);
				if(! TextUtils.isEmpty(sign.getIntime()) || !TextUtils.isEmpty(sign.getOuttime())){
					flag = true;
				}
			}
		}
		return flag;
	}

	// 得到某年的某月的天数且这月的第一天是星期几
	public void getCalendar(int year, int month) {
		isLeapyear = mSpecialCalendar.isLeapYear(year);					// 是否为闰年
		mDaysOfMonth = mSpecialCalendar.getDaysOfMonth(isLeapyear, month);		// 某月的总天数
		mDayOfWeek = mSpecialCalendar.getWeekdayOfMonth(year, month);				// 某月第一天为星期几
		mLastDaysOfMonth = mSpecialCalendar.getDaysOfMonth(isLeapyear, month-1);	// 上一个月的总天数
		Log.d("DAY",isLeapyear + " ======  "+ mDaysOfMonth +"  ============  " +mDayOfWeek +"  =========   " + mLastDaysOfMonth);
		// getweek reads the three values set above, so it must run after them.
		getweek(year, month);
	}

	// 将一个月中的每一天的值添加入数组mDayNumber中
	private void getweek(int year, int month) {
		// Day counter for the next-month cells, starting at 1.
		int j = 1;
		String lunarDay = "";
		String day;

		for (int i = 0; i < mDayNumber.length; i++) {
			if(i < mDayOfWeek){ // 前一个月
				// First previous-month day shown: with a 30-day previous month and mDayOfWeek 3,
				// temp is 28 and cells 0..2 hold 28, 29 and 30.
				int temp = mLastDaysOfMonth - mDayOfWeek+1;
				lunarDay = mLunarCalendar.getLunarDate(year ,month-1, temp+i,false);
				mDayNumber[i] = (temp + i) + "."+ lunarDay;

			}else if(i < mDaysOfMonth + mDayOfWeek){   //本月
				day = String.valueOf(i - mDayOfWeek + 1);
				lunarDay = mLunarCalendar.getLunarDate(year ,month, i-mDayOfWeek+1,false);
				mDayNumber[i] = (i - mDayOfWeek+1)+""+"."+lunarDay;
				// Marks today's cell when the grid's year and month match the system date;
				// comparing strings works because both sides are unpadded.
				if(mSystemYear.equals(String.valueOf(year)) && mSystemMonth.equals(String.valueOf(month)) && mSystemDay.equals(day)){
					mSelectedFlag = i;
				}
				// Each current-month cell sets the same display values: shown year and month,
				// zodiac year, leap month (empty when leapMonth is 0) and cyclical name.
				setShowYear(String.valueOf(year));
				setShowMonth(String.valueOf(month));
				setAnimalsYear(mLunarCalendar.animalsYear(year));
				setLeapMonth(mLunarCalendar.leapMonth ==0?"":String.valueOf(mLunarCalendar.leapMonth));
				setCyclical(mLunarCalendar.cyclical(year));
			}else{  //下一个月
				// Next-month cells restart at 1 and count up until all 42 cells are filled.
				lunarDay = mLunarCalendar.getLunarDate(year ,month+1, j,false);
				mDayNumber[i] = j+ "."+lunarDay;
				j++;
			}
		}

		// Builds a colon-separated dump of every cell, used only for the debug log.
		String abc = "";
		for (int i = 0; i < mDayNumber.length; i++) {
			abc = abc + mDayNumber[i]+":";
		}
		Log.d("DAYNUMBER",abc);
	}



	public void matchScheduleDate(int year, int month, int day){

	}
	
	/**
	 * 点击每一个item时返回item中的日期
	 * @param position
	 * @return
	 */
	public String getDateByClickItem(int position){
		// Returns the whole day-and-lunar entry, not just the day number, for any of the 42 cells.
		return mDayNumber[position];
	}
	
	/**
	 * 返回日历的起始位置
	 * @return
	 */
	public int getStartPositon(){
		// Index of the first current-month cell plus 7; with mDayOfWeek 3 it returns 10.
		return mDayOfWeek + 7;
	}
	
	/**
	 * 返回日历的结束位置
	 * @return
	 */
	public int getEndPosition(){
		// Index of the last current-month cell plus 7; with mDayOfWeek 3 and 30 days it returns
		// 39.
		return  (mDayOfWeek + mDaysOfMonth+ 7) - 1;
	}
	
	public String getShowYear() {
		return mShowYear;
	}

	public void setShowYear(String showYear) {
		this.mShowYear = showYear;
	}

	public String getShowMonth() {
		return mShowMonth;
	}

	public void setShowMonth(String showMonth) {
		this.mShowMonth = showMonth;
	}

	public String getAnimalsYear() {
		return mAnimalsYear;
	}

	public void setAnimalsYear(String animalsYear) {
		this.mAnimalsYear = animalsYear;
	}

	public String getLeapMonth() {
		return mLeapMonth;
	}

	public void setLeapMonth(String leapMonth) {
		this.mLeapMonth = leapMonth;
	}

	public String getCyclical() {
		return mCyclical;
	}

	public void setCyclical(String cyclical) {
		this.mCyclical = cyclical;
	}

	public int getmCurrentFlag() {
		return mSelectedFlag;
	}

	/**
	 * Selecting a current-month cell, or -1 to clear, sets the selection and zeroes the carry
	 * fields. A trailing next-month cell instead saves this month's length and offset in the mNext
	 * fields, and a leading previous-month cell saves them in the mPreview fields; mSelectedFlag
	 * then waits for fresh() to call computeSelectedFlag.
	 */
	public void setCurrentFlag(int currentFlag) {
		Log.i("test", "setCurrentFlag -> currentFlag = " + currentFlag + ", mDaysOfMonth = " + mDaysOfMonth + ", mDayOfWeek = " + mDayOfWeek);
		if(currentFlag == -1 || (currentFlag < mDaysOfMonth+mDayOfWeek && currentFlag >= mDayOfWeek)){
			mSelectedFlag = currentFlag;
			mNextDayOfMonth = 0;
			mNextDayOfWeek = 0;
			mPreviewDayOfMonth = 0;
			mPreviewDayOfWeek = 0;
		}else{
			if(currentFlag >=  mDaysOfMonth + mDayOfWeek){
				mNextDayOfMonth = mDaysOfMonth;
				mNextDayOfWeek = mDayOfWeek;
				mPreviewDayOfMonth = 0;
				mPreviewDayOfWeek = 0;
			}else if(currentFlag < mDayOfWeek){
				mNextDayOfMonth = 0;
				mNextDayOfWeek = 0;
				mPreviewDayOfMonth = mDaysOfMonth;
				mPreviewDayOfWeek = mDayOfWeek;
			}
		}
		notifyDataSetChanged();
		// Stored after the branches so computeSelectedFlag can translate this position once the
		// month has changed.
		mLastFlag = currentFlag;
	}
	
	/**
	 * 重新计算当前选中日期的Flag
	 */
	private void computeSelectedFlag(){
		// Next-month case: mLastFlag minus the old days and old offset is the zero-based day in
		// the new month. Example: offset 3, 30 days, tapped cell 35 gives 2 (the 3rd); with a new
		// offset of 5 the selection becomes cell 7.
		if(mNextDayOfMonth > 0){
			mSelectedFlag = mLastFlag - mNextDayOfMonth - mNextDayOfWeek + mDayOfWeek;
		}else if(mPreviewDayOfMonth > 0){
			// Previous-month case: old offset minus mLastFlag counts back from the new month's
			// end. Example: old offset 3, tapped cell 1 (day 29 of 30) gives 2, so with new offset
			// 1 the cell is 1 + 30 - 2 = 29, which holds day 29.
			mSelectedFlag = mDayOfWeek + mDaysOfMonth - (mPreviewDayOfWeek - mLastFlag );
		}
	}


}
