/*
 * Shows the curriculum. On start it loads the list of days into a ListView, and clicking a day
 * requests that day's course details, which appear as text in course_info. Both requests come back
 * to onResult, which tells them apart by event code: 1013 means the list, and any other event
 * means the details.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.test.kindergarten.R;
import com.test.kindergarten.logic.CourseManager;
import com.test.kindergarten.model.CourseModel;
import com.test.kindergarten.model.CurriculumModel;
import com.test.kindergarten.ui.adapter.CurriculumAdapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * 课程表：本周每天的课程，点击某天显示当天课程的时间
 */
public class CurriculumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    CourseManager mCourseManager;
    ListView mListView;
    TextView mCourseInfo;
    CurriculumAdapter mAdapter;
    /**
     * The adapter shares this list, so adding to it and calling notifyDataSetChanged updates the
     * view without a new adapter.
     */
    List<CourseModel> mCourseList = new ArrayList<CourseModel>();

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
        mCourseManager = new CourseManager(this);
    }

    @Override
    protected void initView() {
        setContentView(R.layout.curriculum);
        mListView = (ListView) findViewById(R.id.curriculum_list);
        mCourseInfo = (TextView) findViewById(R.id.course_info);
        mAdapter = new CurriculumAdapter(this, mCourseList, mImageLoader);
        mListView.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void getDataFromServer() {
        // The dialog is shown only for the list load; item clicks request details without it, and
        // onResult dismisses the dialog in either case.
        showProgressDialog(R.string.get_curriculum);
        mCourseManager.getCurriculumList(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes mCourseList directly, which matches the adapter because the adapter
        // holds the same list.
        mCourseManager.getCourseInfo(mCourseList.get(position).getOncourseDate(), this);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        cancelProgressDialog();
        // The map is null when isok is false, and the short-circuit keeps it from being read.
        // "result_status" is unboxed from Boolean, so a missing key throws NullPointerException.
        // Both requests show the same failure toast.
        if (!isok || !(Boolean) result.get("result_status")) {
            ToastUtil.showToast(this, "获取课程表失败");
        } else if (event == 1013) {
            // The list is not cleared first, so each successful load appends to it.
            mCourseList.addAll(((CurriculumModel) result.get("result_data")).getList());
            mAdapter.notifyDataSetChanged();
        } else {
            CourseModel course = (CourseModel) result.get("result_data");
            // Builds the week name, then one line per course as "time name", with the morning
            // courses before the afternoon ones.
            StringBuilder text = new StringBuilder(course.getWeekName());
            for (List<CourseModel.CourseInfo> list : Arrays.asList(course.getMorningCourseList(), course.getAfternoonCourseList())) {
                for (CourseModel.CourseInfo info : list) {
                    text.append('\n').append(info.getOncourseTime()).append(' ').append(info.getCourseName());
                }
            }
            // Each click replaces the previous day's text.
            mCourseInfo.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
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
