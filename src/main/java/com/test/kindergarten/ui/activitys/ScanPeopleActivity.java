/*
 * Shows the people who viewed an item over the last four weeks. initData reads a type code and a
 * key from the launching intent and builds a yyyy-MM-dd date window that ends today.
 * getDataFromServer picks one of three TrendManager queries by that type and passes this activity
 * as the callback. onResult drops entries that have no people, then creates the list adapter on
 * the first response and refreshes it on later ones.
 */
package com.test.kindergarten.ui.activitys;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ListView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.ScanPeopleModel;
import com.test.kindergarten.ui.adapter.ScanpeopleAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**浏览的人列表*/
public class ScanPeopleActivity extends BaseActivity{
    private ListView lv_scan_people;
    private ScanpeopleAdapter mAdapter;
    
    TrendManager mTrendManager;
    int type;
    String key, startTime, endTime;
    /**
     * 1000*60*60*24 is 86,400,000 ms, which still fits in an int before it is widened to long.
     */
    private static final long DAY_TIME=  1000*60*60*24;//一天时间
    private static final long SHOW_WEEK = 4;//默认查询一个月数据
    private static final long WEEK_DAY = 7;//一周时间
	@Override
	protected void setUI(Configuration newConfig, DisplayMetrics dm) {
		
	}

	@Override
	protected void initData() {
	    mTrendManager = new TrendManager(this);
	    type = getIntent().getIntExtra("type", 0);
	    key = getIntent().getStringExtra("key");
	    long date = System.currentTimeMillis();
	    endTime = formatDate(date);
	    // 86,400,000 × 7 × 4 ms is 28 days, so the window runs from 28 days ago up to today, both
	    // given as dates only.
	    startTime = formatDate(date-DAY_TIME*WEEK_DAY*SHOW_WEEK);
	}

	@Override
	protected void initView() {
        setContentView(R.layout.activity_scan_people);
        lv_scan_people = (ListView)findViewById(R.id.lv_scan_people);
	}

	@Override
	protected void initListener() {
	    
	}

	@Override
	protected void getDataFromServer() {
	    showProgressDialog(R.string.scan_people);
	    // Any other type, including the default 0 when the intent carries no "type" extra, sends
	    // no request.
	    switch(type){
	        case 1052:
	            mTrendManager.getNewsScanPeople(key, startTime, endTime, this);
	            break;
	        case 1053:
	            mTrendManager.getNoticeScanPeople(key, startTime, endTime, this);
	            break;
	        case 1054:
	            mTrendManager.getAvtiveScanPeople(key, startTime, endTime, this);
	            break;
	    }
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
	public void onClick(View view) {
	}

	@Override
	public void onResult(int event, boolean isok, Map<String, Object> result) {
        Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
        // A failed call or a null map shows one toast and a false result_status shows another; the
        // progress dialog is dismissed after every branch.
        if(isok && result!=null){
            boolean status = (Boolean) result.get("result_status");
            if(status){
                ArrayList<ScanPeopleModel> models = (ArrayList<ScanPeopleModel>)result.get("result_data");
                filterData(models);//获取浏览的人有数据，则取而用之
    	        // The adapter is built once, on the first successful response; later responses
    	        // replace its list and notify the view.
    	        if(mAdapter==null){
    	            mAdapter = new ScanpeopleAdapter(models);
                    lv_scan_people.setAdapter(mAdapter);
    	        }else{
    	            mAdapter.setPeoples(models);
    	            mAdapter.notifyDataSetChanged();
    	        }
            }else{
                ToastUtil.showToast(this, "获取浏览的人列表为空");
            }
        }else{
            ToastUtil.showToast(this, "获取浏览的人列表失败");
        }
        cancelProgressDialog();
	}
	
	/**过滤掉浏览人为空的数据*/
	private void filterData(ArrayList<ScanPeopleModel> models){
	    ArrayList<ScanPeopleModel> list = new ArrayList<ScanPeopleModel>();
	    // Because the loop walks from the end, the kept entries end up in the reverse of their
	    // received order.
	    for(int i = models.size()-1; i>=0; i--){
            if(models.get(i).getPersonlist()!=null && models.get(i).getPersonlist().size()>0){
                list.add(models.get(i));
            }
	    }
	    // The list is changed in place, so the caller's reference, which is then handed to the
	    // adapter, holds only the filtered entries.
	    models.clear();
	    models.addAll(list);
	}
	
	 /**
     * 格式化日期
     */
    @SuppressLint("SimpleDateFormat")
    private String formatDate(long date){
        // A date of 0 is taken to mean the current time.
        long time = (date==0l?System.currentTimeMillis():date);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

}
