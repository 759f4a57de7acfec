/*
 * Fetches the kindergarten's camera list from MonitorVideoManager and shows it two cameras per
 * row. getDataFromServer shows a progress dialog and starts the request with this activity as the
 * callback. onResult closes the dialog, groups the list into pairs and hands the pairs to
 * VideoMonitoradapter along with the inherited image loader.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.View;
import android.widget.ListView;

import com.test.kindergarten.R;
import com.test.kindergarten.logic.MonitorVideoManager;
import com.test.kindergarten.model.VideoListModel;
import com.test.kindergarten.ui.adapter.VideoMonitoradapter;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 视频监控：幼儿园的摄像头，每行两个
 */
public class MonitorVideoActivity extends BaseActivity {

    private ListView mListView;

    @Override
    protected void setUI(Configuration newConfig, DisplayMetrics dm) {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.monitor_video);
        mListView = (ListView) findViewById(R.id.video_list);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void getDataFromServer() {
        showProgressDialog(R.string.video_monitor);
        // The answer arrives in onResult, which is where the dialog opened above is closed.
        new MonitorVideoManager(this).getMonitorVideoList(this);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        cancelProgressDialog();
        // The status flag is unboxed directly, so a successful call must return a map that has a
        // result_status entry.
        if (isok && (Boolean) result.get("result_status")) {
            @SuppressWarnings("unchecked")
            List<VideoListModel> videos = (List<VideoListModel>) result.get("result_data");
            List<Pair<VideoListModel, VideoListModel>> pairs = new ArrayList<Pair<VideoListModel, VideoListModel>>();
            // Steps by two so that each pair is one list row. For 5 videos the pairs are (0,1),
            // (2,3) and (4,null), so the last row may have a null second item.
            for (int i = 0; i < videos.size(); i += 2) {
                pairs.add(new Pair<VideoListModel, VideoListModel>(videos.get(i),
                        i + 1 < videos.size() ? videos.get(i + 1) : null));
            }
            mListView.setAdapter(new VideoMonitoradapter(this, pairs, mImageLoader));
        } else {
            ToastUtil.showToast(this, "获取视频列表失败");
        }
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
