/*
 * Shows the teacher's daily comments on the child, one plain text line each. getDataFromServer
 * asks TrendManager for the list, and onResult turns each DailyCommentModel into a string for a
 * stock ArrayAdapter.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.test.kindergarten.R;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.DailyCommentModel;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 老师表扬：老师对宝贝的每日点评
 */
public class TeacherPraiseActivity extends BaseActivity {
    ListView mListView;

    @Override
    protected void initView() {
        setContentView(R.layout.teacher_praise);
        mListView = (ListView) findViewById(R.id.daily_comment_list);
    }

    @Override
    protected void getDataFromServer() {
        // The results come back through onResult on this activity.
        new TrendManager(this).getDailyCommentsList(this);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        if (isok && result != null && (Boolean) result.get("result_status")) {
            List<String> comments = new ArrayList<String>();
            // The cast is unchecked, so result_data must hold DailyCommentModel items or the loop
            // fails.
            for (DailyCommentModel model : (List<DailyCommentModel>) result.get("result_data")) {
                // Each line reads as the date, a space, the commenter's name, a full-width colon
                // and then the remark text.
                comments.add(model.getExchangedate() + " " + model.getPjpersonname() + "：" + model.getRemark());
            }
            // simple_list_item_1 is a single TextView row, so each string fills one row.
            mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, comments));
        } else {
            ToastUtil.showToast(this, "获取日评失败");
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public boolean handleNotifyMessage(Message msg) {
        return false;
    }

    @Override
    public boolean handleUIMessage(Message msg) {
        return false;
    }
}
