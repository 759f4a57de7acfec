/*
 * Shows a swipeable pager of media items passed in through the launching Intent, one inflated page
 * per entry in the uri list. initView fills the ImageScrollLayout with a thumbnail per page, jumps
 * to the requested index and runs updateNumScreen for it; the layout's change listener runs
 * updateNumScreen again on every later page change. For contentType 5 the page's item is fetched
 * as a video file, reusing a local copy if one exists, and handed to an external player through
 * playVideo, which closes this screen. For contentType 3 the full image is loaded into the page's
 * large ImageView with a percentage readout. The uri list, contentType and views are set once in
 * initView and read by every later page update.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.io.FileType;
import com.test.kindergarten.ui.utils.FileUtils;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.view.ImageScrollLayout;
import com.test.kindergarten.ui.view.ScreenNumView;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class DisplayImageActivity extends BaseActivity {

    private static final String TAG = "DisplayImageActivity";
    private ImageScrollLayout mImageScrollLayout;
    private ScreenNumView mNumView;

    /**
     * Item addresses, one per page; page i of mImageScrollLayout shows uri.get(i), so page indices
     * from the scroll layout index this list directly.
     */
    private List<String> uri;
    /**
     * Page to show first, from the Intent extra "index", or 0 when that extra is absent.
     */
    private int index;
    private List<String> iconUri;
    /**
     * Shared display options for every thumbnail and full-image load in this screen.
     */
    private DisplayImageOptions options = DisplayImageOption.getHttpBuilder(0).build();
    /**
     * Selects the per-page work in updateNumScreen: 5 plays a video, 3 loads the full picture, and
     * -1 (extra missing) or any other value only updates the page counter.
     */
    private int contentType;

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
    protected void initView() {
        Intent intent = getIntent();
        // With no Intent there is nothing to show, so the screen closes at once.
        if(intent != null) {
            index = intent.getIntExtra("index", 0);
            contentType = intent.getIntExtra("contentType", -1);
            uri = intent.getStringArrayListExtra("uri");
            iconUri = intent.getStringArrayListExtra("iconUri");
            Log.i(TAG, "jsm DisplayImageActivity index = " + index + " uri = " + uri + " iconUri = " + iconUri);
            // requestWindowFeature has to run before setContentView, because Android rejects
            // window feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);//隐藏标题栏
            setContentView(R.layout.display_image_activity);
            mImageScrollLayout = (ImageScrollLayout) findViewById(R.id.image_scroll);
            mNumView = (ScreenNumView) findViewById(R.id.screen_num);
            // Each page is added at position i, so child index equals uri index, which
            // updateNumScreen relies on when it calls uri.get(whichScreen).
            for(int i = 0; i < uri.size(); i++) {
                View view = LayoutInflater.from(this).inflate(R.layout.iamge_scroll_item, null);
                ImageView image_small = (ImageView) view.findViewById(R.id.image_small);
                // Only the thumbnail is loaded here for every page; the video or full image is
                // fetched lazily in updateNumScreen when a page is shown.
                mImageLoader.displayImage(uri.get(i), image_small, options);
                mImageScrollLayout.addView(view, i);
            }
            // The starting page is handled by a direct call to updateNumScreen; later pages are
            // handled through the change listener registered below.
            mImageScrollLayout.initToScreen(index);
            updateNumScreen(index);
            mImageScrollLayout
                    .SetOnViewChangeListener(new ImageScrollLayout.OnViewChangeListener() {
                        @Override
                        public void OnViewChange(int view) {
                            updateNumScreen(view);
                        }
                    });
        } else {
            finish();
        }
    }

    /**
     * Refreshes the counter for page whichScreen and starts loading that page's content; with zero
     * pages it clears the counter instead. whichScreen must be a valid child index, e.g. 0 to 2
     * for three items.
     */
    public void updateNumScreen(final int whichScreen) {
        Log.i(TAG, "updateNumScreen whichScreen = " + whichScreen);
        if(mImageScrollLayout.getChildCount() > 0) {
            mNumView.updateScreen(whichScreen, mImageScrollLayout.getChildCount());
            // Dismisses any toast left over from the previous page, such as a load failure
            // message.
            ToastUtil.cancel();
            View view = mImageScrollLayout.getChildAt(whichScreen);
            // These views are captured as finals so the asynchronous callbacks below update the
            // page that started the load, even after the user swipes to another page.
            final View loadingProgress = view.findViewById(R.id.loading_progress);
            final ImageView image_small = (ImageView) view.findViewById(R.id.image_small);
            final TextView percentageText = (TextView) view.findViewById(R.id.percentage);
            if(contentType == 5) {//视频
                ImageView image_large = (ImageView) view.findViewById(R.id.image_small);
                image_large.setImageResource(R.drawable.default_video);
                // A video already on disk is played straight away; otherwise it is downloaded
                // first and played from onLoadFinished.
                File localVideoFile = downloadGetLocalFile(FileType.Video, uri.get(whichScreen));
                if(localVideoFile != null && localVideoFile.exists()) {
                    playVideo(localVideoFile);
                }else {
                    downloadFile(FileType.Video, uri.get(whichScreen), new FileLoader.FileLoadListener() {

                        @Override
                        public void onLoadStart(int taskId) {
                        }

                        @Override
                        public void onLoadFinished(int taskId, File file) {
                            // The download can finish after the user has left; isFinishing keeps a
                            // closing screen from starting playback.
                            if(!isFinishing()) {
                                loadingProgress.setVisibility(View.GONE);
                                playVideo(file);
                            }
                        }

                        @Override
                        public void onLoadProgress(int taskId, int hasLoad,
                                                   int totalSize, int percentage) {
                            Log.i(TAG, "jsm updateNumScreen onLoadProgress hasLoad = " + hasLoad + " totalSize = " + totalSize +
                                    " percentage = " + percentage);
                            // Shows the loader's own percentage, e.g. 42 becomes "42%".
                            percentageText.setText(percentage + "%");
                        }

                        @Override
                        public void onLoadFailed(int taskId, IOException e) {
                            if(!isFinishing()) {
                                loadingProgress.setVisibility(View.GONE);
                                ToastUtil.showToast(DisplayImageActivity.this, getString(R.string.video_failed_to_load));
                            }
                        }
                    });
                }

            }else if(contentType == 3) {//图片
                // The full image goes into image_large on the same page; once it completes, the
                // thumbnail and progress views are hidden.
                mImageLoader.displayImage(uri.get(whichScreen),
                    (ImageView) view.findViewById(R.id.image_large),
                    options, new ImageLoadingListener() {

                        @Override
                        public void onLoadingStarted(String arg0, View arg1) {
                        }

                        @Override
                        public void onLoadingFailed(String arg0,
                                                    View arg1, FailReason arg2) {
                            if(!isFinishing()) {
                                loadingProgress.setVisibility(View.GONE);
                                // The failure toast appears only if the failed page is still the
                                // current one, so errors from pages the user has swiped away from
                                // stay silent.
                                if (mImageScrollLayout != null
                                        && whichScreen == mImageScrollLayout.getCurrentItem()) {
                                    ToastUtil.showToast(DisplayImageActivity.this, getString(R.string.picture_failed_to_load));
                                }
                            }
                        }

                        @Override
                        public void onLoadingComplete(String arg0,
                                                      View arg1, Bitmap arg2) {
                            loadingProgress.setVisibility(View.GONE);
                            image_small.setVisibility(View.GONE);
                        }

                        @Override
                        public void onLoadingCancelled(String arg0, View arg1) {
                        }

                    }, new ImageLoadingProgressListener() {

                        @Override
                        public void onProgressUpdate(String imageUri, View view,
                                                     int current, int total) {
                            // Computed in float and then truncated, e.g. current 512 of total 2048
                            // gives 0.25 * 100 = 25, shown as "25%".
                            String text = (int)((float)current / total * 100) + "%";
                            Log.i(TAG, "jsm updateNumScreen onProgressUpdate " + current + " " + total + " text = " + text);
                            percentageText.setText(text);
                        }
                    });
            }

        }else {
            mNumView.removeAllViews();
        }
    }


    /**
     * Starts whatever Intent FileUtils.openVideo builds for the file, then finishes this activity
     * whether or not the start succeeded; a launch failure, such as no app handling the Intent, is
     * only printed.
     */
    private void playVideo(File file) {
        Intent videoIntent = FileUtils.openVideo(file);
        try {
            startActivity(videoIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getDataFromServer() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initActionBar() {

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

    }
}
