/*
 * Shows the parent's own posted images and videos in a grid, under their name, avatar and counts.
 * getDataFromServer asks TrendManager for the data. onResult fills mMediaList with all images
 * first and then all videos, and fills mImageUrls with the image paths in the same order. Because
 * of that order, the adapter and the click handler can tell the two kinds apart by position alone:
 * positions below mImageUrls.size() are images and the rest are videos.
 */
package com.test.kindergarten.ui.activitys;

import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.MediaModel;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的秀：家长发布过的图片和视频，点图片看大图，点视频播放
 */
public class MyMediaActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ImageView mPersonImage;
    TextView mPersonName;
    TextView mMediaCount;
    GridView mGridView;

    /* 先图片后视频 */
    List<MediaModel> mMediaList = new ArrayList<MediaModel>();
    /**
     * Holds image paths only and lines up index for index with the image part of mMediaList. Its
     * size is the boundary between image and video positions.
     */
    List<String> mImageUrls = new ArrayList<String>();

    /**
     * One set of options serves both the avatar and the grid thumbnails.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.default_image).build();

    @Override
    protected void initView() {
        setContentView(R.layout.my_media);
        mPersonImage = (ImageView) findViewById(R.id.person_image);
        mPersonName = (TextView) findViewById(R.id.person_name);
        mMediaCount = (TextView) findViewById(R.id.media_count);
        mGridView = (GridView) findViewById(R.id.media_grid);
    }

    @Override
    protected void initListener() {
        mGridView.setOnItemClickListener(this);
    }

    @Override
    protected void getDataFromServer() {
        new TrendManager(this).getMyMedia(this);
        showProgressDialog(R.string.my_medias);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        cancelProgressDialog();
        if (isok && result != null && (Boolean) result.get("result_status")) {
            MediaModel model = (MediaModel) result.get("result_data");
            model.compute();
            if (model.getImageList() != null) {
                for (MediaModel image : model.getImageList()) {
                    mImageUrls.add(image.getImagepath());
                }
                // Images go in before videos so that list positions match mImageUrls.
                mMediaList.addAll(model.getImageList());
            }
            if (model.getVideoList() != null) {
                mMediaList.addAll(model.getVideoList());
            }
            mPersonName.setText(model.getPersonname());
            mImageLoader.displayImage(model.getPersonimage(), mPersonImage, options);
            // The counts come from the model's own image and video numbers, not from the list
            // sizes.
            mMediaCount.setText(getString(R.string.my_media_count, model.getImageno(), model.getVideono()));
            mGridView.setEmptyView(findViewById(R.id.empty_view));
            mGridView.setAdapter(new MediaAdapter());
        } else {
            ToastUtil.showToast(this, "获取我的秀失败");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with 3 images and 2 videos, positions 0 to 2 open the picture viewer at that
        // index over all 3 URLs, and positions 3 and 4 play the video at that position.
        if (position < mImageUrls.size()) {
            Utils.showOnePicture(this, position, mImageUrls.toArray(new String[0]));
        } else {
            // Video items are looked up in mMediaList, because mImageUrls has no entries for
            // videos.
            Utils.showVideo(this, 0, mMediaList.get(position).getVideopath());
        }
    }

    /**
     * Grid adapter over mMediaList in which each cell is a single ImageView from my_media_item.
     */
    class MediaAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mMediaList.size();
        }

        @Override
        public Object getItem(int position) {
            return mMediaList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as it is, since each cell is only an ImageView and needs
            // no holder.
            ImageView view = (ImageView) (convertView != null ? convertView
                    : getLayoutInflater().inflate(R.layout.my_media_item, parent, false));
            if (position < mImageUrls.size()) {
                mImageLoader.displayImage(mImageUrls.get(position), view, options);
            } else {
                // Video cells show a fixed drawable rather than a loaded image.
                view.setImageResource(R.drawable.default_video);
            }
            return view;
        }
    }

    @Override
    protected void initData() {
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
