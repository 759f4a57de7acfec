/*
 * Binds a list of BabyTrendModel posts to recycled rows. Each row shows the post text, a baby
 * avatar, praise and comment counts and an expandable reply list, plus images, a video, a voice
 * clip or voice with images, depending on the post's dynamic type. getView reuses rows through
 * ViewHolder, whose show method resets the row and redraws it from the model; flags such as
 * whether comments are open, whether the user has praised and the pending reply target are kept on
 * the model, so they follow the data rather than the recycled view. Taps on praise, comment and
 * send go to TrendManager with the holder as callback, and onResult updates counts and refetches
 * comments, which redraws the nested ReplyAdapter. Voice clips are downloaded through FileLoader
 * on first play and played by one AudioRecordHelper shared by all rows, while image and video taps
 * open viewers through Utils.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.io.FileLoader;
import com.test.kindergarten.io.FileType;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.BabyTrendCommentModel;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.model.FileModel;
import com.test.kindergarten.ui.activitys.BaseActivity;
import com.test.kindergarten.ui.utils.AudioRecordHelper;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.ui.utils.ListViewUtils;
import com.test.kindergarten.ui.utils.ToastUtil;
import com.test.kindergarten.ui.utils.Utils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WonderfulGartenAdapter extends BaseAdapter {

    private static final String TAG = WonderfulGartenAdapter.class.getSimpleName();

    private final LayoutInflater mInflater;

    private Context mContext;

    private int type;
    public static final int WONDERFUL = 0;
    public static final int BABY_SHOW = 1;

    /**
     * The caller's list is stored as given, so getCount and show always read whatever it currently
     * holds.
     */
    private List<BabyTrendModel> mDataList;

    /**
     * Starts as the singleton, but the constructor replaces it with the loader passed in, which
     * then serves every picture and avatar in the rows.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    /**
     * Avatar options built from the shared HTTP builder with ic_userphoto, drawn through
     * RoundedBitmapDisplayer with corner radius 180; used only for show_baby_icon.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto)
            .displayer(new RoundedBitmapDisplayer(180))
            .build();

    private String babyPhotoUrl;
    /**
     * Set only when the context is a BaseActivity; praise, comment, reply and comment fetching all
     * open and close their progress dialogs through it.
     */
    private BaseActivity mActivity;
    TrendManager mTrendManager;
    /**
     * Only ever set to true in this class, after a successful comment response or any reply
     * response.
     */
    public boolean hasReply;
    /**
     * One helper per adapter, shared by every VoiceClickListener, so all rows play and report
     * playback end through the same instance.
     */
    AudioRecordHelper mAudioRecordHelper;

    public WonderfulGartenAdapter(Context context, int type, List<BabyTrendModel> activeList, ImageLoader imageLoader) {
        mContext = context;
        if (context instanceof BaseActivity) {
            mActivity = (BaseActivity) context;
        }
        this.type = type;
        mDataList = activeList;
        mImageLoader = imageLoader;
        mInflater = LayoutInflater.from(mContext);
        // Reads the cached user info while the adapter is built, so that info must already be
        // loaded.
        babyPhotoUrl = Cache.getCache().getUserInfo().getBabyPhoto();
        mTrendManager = new TrendManager(context);
        mAudioRecordHelper = new AudioRecordHelper(context, null);
    }


    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.wonderful_show, null);
            holder = new ViewHolder();
            holder.init(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.show(position);
        return convertView;
    }

    /**
     * Caches one row's views and also serves as the click and request callback for them; trend is
     * replaced on every show call, so callbacks act on the post the row currently displays.
     */
    class ViewHolder implements View.OnClickListener, RequestCallback {

        BabyTrendModel trend;

        ImageView show_baby_icon;  // 左上角的卡通图标
        TextView show_title;        //宝贝的发言
        LinearLayout show_content_area;    // 宝贝的图片/视频/语音依次显示的内容

        RelativeLayout video_area; // 视频区域
        ImageView video_icon;
        ImageView play_image; // 播放图标

        LinearLayout image_area; // 图片区域
        LinearLayout image_icon3_parent;
        ImageView image_icon1;
        ImageView image_icon2;
        ImageView image_icon3;

        RelativeLayout voice_area; // 语音区域
        ImageView voice_icon;
        TextView voice_duration;
        TextView download_percent;

        TextView show_date;     //评论的题间时间
        ImageView share_icon;   //分享的图标
        TextView comment_count; //评论数
        ImageView comment_icon; //评论的图标
        TextView praise_count;  //点赞的数量
        ImageView praise_icon;  //点赞的图标

        RelativeLayout reply_area;   //评论的区域
        LinearLayout edit_area; //回复编辑区域
        ListView reply_list;    //回复的列表
        EditText reply_edit;      //回复输入控件
        TextView send_btn;      //回复的发送

        /**
         * Keeps the value returned by the latest comment or reply request.
         */
        private int event;

        void init(View view) {
            show_baby_icon = (ImageView) view.findViewById(R.id.show_baby_icon);
            show_title = (TextView) view.findViewById(R.id.show_title);
            show_content_area = (LinearLayout) view.findViewById(R.id.show_content_area);

            video_area = (RelativeLayout) view.findViewById(R.id.video_area);
            video_icon = (ImageView) view.findViewById(R.id.video_icon);
            play_image = (ImageView) view.findViewById(R.id.play_image);

            image_area = (LinearLayout) view.findViewById(R.id.image_area);

            image_icon3_parent = (LinearLayout) view.findViewById(R.id.image_icon3_parent);
            image_icon1 = (ImageView) view.findViewById(R.id.image_icon1);
            image_icon2 = (ImageView) view.findViewById(R.id.image_icon2);
            image_icon3 = (ImageView) view.findViewById(R.id.image_icon3);

            voice_area = (RelativeLayout) view.findViewById(R.id.voice_area);
            voice_icon = (ImageView) view.findViewById(R.id.voice_icon);
            voice_duration = (TextView) view.findViewById(R.id.voice_duration);
            download_percent = (TextView) view.findViewById(R.id.download_percent);


            show_date = (TextView) view.findViewById(R.id.show_date);
            share_icon = (ImageView) view.findViewById(R.id.share_icon);
            comment_count = (TextView) view.findViewById(R.id.comment_count);
            comment_icon = (ImageView) view.findViewById(R.id.comment_icon);
            praise_count = (TextView) view.findViewById(R.id.praise_count);
            praise_icon = (ImageView) view.findViewById(R.id.praise_icon);

            reply_area = (RelativeLayout) view.findViewById(R.id.reply_area);
            edit_area = (LinearLayout) view.findViewById(R.id.edit_area);
            reply_list = (ListView) view.findViewById(R.id.reply_list);
            reply_edit = (EditText) view.findViewById(R.id.reply_edit);
            send_btn = (TextView) view.findViewById(R.id.send_btn);

            // New rows start with the reply area hidden; showReplyArea opens it per post.
            reply_area.setVisibility(View.GONE);
        }

        void show(int position) {
            trend = mDataList.get(position);
            int type = trend.getDynamicType();

            if (!TextUtils.isEmpty(trend.getDynamicContent())) {
                show_title.setText(trend.getDynamicContent());
            } else {
                // A post with empty text gets a fixed placeholder title.
                show_title.setText("（无标题）");
            }

            // A recycled row may still show another post's pictures or voice length, so every
            // image slot is hidden and reset to default_image and the duration cleared before the
            // type switch turns on what this post needs.
            image_icon1.setVisibility(View.GONE);
            image_icon2.setVisibility(View.GONE);

            image_icon3_parent.setVisibility(View.GONE);
            image_icon3.setVisibility(View.GONE);

            image_icon1.setImageResource(R.drawable.default_image);
            image_icon2.setImageResource(R.drawable.default_image);
            voice_duration.setText("");

            // Hides all three media areas first; the switch then reopens only those for this type,
            // so an unknown type shows text alone.
            showText();
            switch (type) {
                case 1: //纯图片
                    showImage(trend.getAttachmentList());
                    break;

                case 2: // 视频
                    showVideo(trend);
                    break;

                case 3: // 语音
                    showVoice(trend.getAttachmentList());
                    break;

                case 4: // 语音+图片
                    showVoiceImage(trend.getAttachmentList());
                    break;

                default:
                    break;

            }
            // Dropping the old adapter stops a recycled row from listing another post's replies
            // when showReplyArea leaves the list alone, for example when comments are open but not
            // yet fetched.
            reply_list.setAdapter(null);
            showReplyArea(trend);

            comment_count.setText("" + trend.getCommentCount());
            praise_count.setText("" + trend.getPraiseCount());
            show_date.setText(trend.getPublishTime());

            // Posts carry their own baby image URL; the round avatar options apply only here.
            mImageLoader.displayImage(trend.getBabyimage(), show_baby_icon, options);  // 设置baby 图标
            // The reply-list item listener reads the holder's trend field, so after a rebind it
            // acts on the post now shown.
            setListener();

        }

        void showText() {
            image_area.setVisibility(View.GONE);
            video_area.setVisibility(View.GONE);
            voice_area.setVisibility(View.GONE);
        }

        /**
         * Shows one or two pictures in their own slots, or for three or more only the first in
         * image_icon3; every click listener gets the whole list so the viewer can page through it.
         * Example: five attachments take the default branch, image_icon3 shows item 0 and a tap
         * opens the viewer at index 0 of all five.
         */
        void showImage(List<FileModel> list) {
            image_area.setVisibility(View.VISIBLE);
            if (list != null && list.size() > 0) {
                int size = list.size();
                // Cleared again here because showVoiceImage can reach this method after other
                // setup, and the slot count must match this list alone.
                image_icon1.setVisibility(View.GONE);
                image_icon2.setVisibility(View.GONE);
                image_icon3.setVisibility(View.GONE);
                image_icon3_parent.setVisibility(View.GONE);

                switch (size) {
                    case 1:
                        image_icon1.setVisibility(View.VISIBLE);
                        String imageUrl = list.get(0).getFilePath();
                        mImageLoader.displayImage(imageUrl, image_icon1);
                        image_icon1.setOnClickListener(new ImageClickListener(0, list));
                        break;
                    case 2:
                        image_icon1.setVisibility(View.VISIBLE);
                        String imageUrl1 = list.get(0).getFilePath();
                        mImageLoader.displayImage(imageUrl1, image_icon1);
                        image_icon1.setOnClickListener(new ImageClickListener(0, list));

                        String imageUrl2 = list.get(1).getFilePath();
                        image_icon2.setVisibility(View.VISIBLE);
                        mImageLoader.displayImage(imageUrl2, image_icon2);
                        image_icon2.setOnClickListener(new ImageClickListener(1, list));
                        break;

                    default:
                        image_icon3_parent.setVisibility(View.VISIBLE);
                        image_icon3.setVisibility(View.VISIBLE);
                        image_icon3.setOnClickListener(new ImageClickListener(0, list));

                        if (list != null && list.size() > 0) {
                            String imageUrl3 = list.get(0).getFilePath();
                            mImageLoader.displayImage(imageUrl3, image_icon3);
                        }
                        break;

                }
            } else {
                show_title.setText(trend.getDynamicContent());
                image_area.setVisibility(View.GONE);
            }
        }

        /**
         * The voice area is shown even with nothing to play; only the first attachment is used,
         * and an empty list removes the click listener so a recycled row cannot play another
         * post's clip. A new listener per bind also means play state starts fresh.
         */
        void showVoice(List<FileModel> list) {
            voice_area.setVisibility(View.VISIBLE);
            if (list != null && list.size() > 0) {
                FileModel fileModel = list.get(0);
                voice_area.setOnClickListener(new VoiceClickListener(fileModel, download_percent, voice_icon, voice_duration));

            } else {
                voice_area.setOnClickListener(null);
            }

        }

        /**
         * Sorts mixed attachments by the MIME type found for each file's type string read as an
         * extension, for example jpg gives image/jpeg and mp3 gives audio/mpeg; files matching
         * neither prefix are left out. Either list may end up empty, and showVoice or showImage
         * then clears or hides its area.
         */
        void showVoiceImage(List<FileModel> list) {
            List<FileModel> voice = new ArrayList<>();
            List<FileModel> image = new ArrayList<>();
            if (list != null && list.size() > 0) {
                for (FileModel file : list) {
                    Log.i(TAG, "-->> mimetype: " + getFileMimeType(file.getFileType()));
                    if (getFileMimeType(file.getFileType()).startsWith("image")) {
                        image.add(file);
                    } else if (getFileMimeType(file.getFileType()).startsWith("audio")) {
                        voice.add(file);
                    }
                }
            }
            showVoice(voice);
            showImage(image);
        }

        /**
         * Only the first attachment's path becomes the video source, and only the play icon takes
         * the tap, not the whole area.
         */
        void showVideo(BabyTrendModel trend) {
            video_area.setVisibility(View.VISIBLE);
            if (trend.getAttachmentList() != null && trend.getAttachmentList().size() > 0) {

                String videoUrl = trend.getAttachmentList().get(0).getFilePath();
                play_image.setOnClickListener(new VideoClickListener(videoUrl));
            }


        }

        /**
         * Visibility follows the model's showComment flag. When comments are open but the list is
         * still null the area is left as it is; once a list exists a fresh ReplyAdapter is built
         * from it on every call.
         */
        void showReplyArea(BabyTrendModel trend) {
            if (trend.isShowComment()) {
                if (trend.getCommentList() != null) {
                    reply_area.setVisibility(View.VISIBLE);
                    ReplyAdapter adapter = new ReplyAdapter(getCommentDataList(trend), trend, mInflater);
                    reply_list.setAdapter(adapter);

                    // Runs after setAdapter so the height is worked out from the rows of the
                    // adapter just set.
                    ListViewUtils.setListViewHeightBasedOnChildren(reply_list);  // 设置listview的高度
                }
            } else {
                reply_area.setVisibility(View.GONE);
            }
        }

        /**
         * 获取评论数据，并标记当前宝贝是否已点过赞
         *
         * @return 评论人与评论内容的列表
         */
        private List<Pair<String, String>> getCommentDataList(BabyTrendModel trend) {
            List<Pair<String, String>> list = new ArrayList<>();
            List<BabyTrendCommentModel> commentList = trend.getCommentList();
            if (commentList != null && commentList.size() > 0) {
                Log.i("chenyu", "getCommentDataList -> " + commentList);
                for (int i = 0; i < commentList.size(); i++) {
                    BabyTrendCommentModel comment = commentList.get(i);
                    // Entries with iszan 0 are praises: they stay out of the visible list, and one
                    // whose person name equals the cached baby name marks the post as praised, so
                    // a second praise tap only shows a toast. Example: [praise by the current
                    // baby, comment X] returns a one-item list holding X and sets the praise flag.
                    if (comment.getIszan() != 0) {
                        list.add(new Pair<>(comment.getAssessPersonName(), comment.getAssessContent()));
                    } else {
                        if (Cache.getCache().getUserInfo().getBabyName().equals(comment.getAssessPersonName())) {
                            trend.setPraise(true);
                        }
                    }
                }
                return list;

            } else {
                return list;
            }
        }

        private void setListener() {

            comment_count.setOnClickListener(this);
            comment_icon.setOnClickListener(this);
            praise_icon.setOnClickListener(this);
            praise_count.setOnClickListener(this);
            send_btn.setOnClickListener(this);
            reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // 点击一条评论，发送键就回复这条评论
                    trend.setCommentKey((String) parent.getItemAtPosition(position));
                    // getItemAtPosition returns ReplyAdapter.getItem, the comment key of the
                    // tapped row; the reply flag sends the next send through replyBabyTrend with
                    // that key.
                    trend.setReply(true);
                }
            });
        }

        /**
         * Tells onResult whether a 1006 response answers a praise or a comment; set just before
         * each request goes out.
         */
        boolean isPraise;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_count: // 评论数
                case R.id.comment_icon:  // 点击评论
                    // The open or closed state is kept on the model so it survives row recycling;
                    // opening also fetches comments, whose callback redraws the area once more.
                    if (trend.isShowComment()) {
                        trend.setShowComment(false);
                        reply_area.setVisibility(View.GONE);
                    } else {
                        trend.setShowComment(true);
                        reply_area.setVisibility(View.VISIBLE);

                        getBabyTrendComment(trend);
                    }
                    // 刷新当前条目
                    showReplyArea(trend);

                    break;

                case R.id.praise_count: // 赞数量
                case R.id.praise_icon:  // 点赞
                    // The flag may come from getCommentDataList, from server data or from an
                    // earlier tap here.
                    if (trend.isPraise()) {
                        ToastUtil.showToast(mContext, "已点过赞！");
                    } else {
                        // Must be set before the request so the 1006 response is read as a praise.
                        isPraise = true;
                        mActivity.showProgressDialog(R.string.praise);
                        mTrendManager.praiseBabyTrend(trend.getDynamicKey(), this);
                        // The count is raised and shown at once, before the server answers;
                        // onResult lowers it again if the praise fails.
                        trend.setPraise();
                        praise_count.setText("" + trend.getPraiseCount());
                    }
                    break;

                case R.id.send_btn:
                    String content = reply_edit.getText().toString();

                    // A send always clears the praise flag, so its 1006 response takes the comment
                    // path.
                    isPraise = false;
                    if (!trend.isReply()) { // 直接发表键
                        mActivity.showProgressDialog(R.string.reply);
                        event = mTrendManager.commentBabyTrend(trend.getDynamicKey(), content, this);    // <===评论
                    } else { // 点击回复
                        mActivity.showProgressDialog(R.string.comment);
                        event = mTrendManager.replyBabyTrend(trend.getDynamicKey(), trend.getCommentKey(), content, this);  // <===回复

                    }

                    // Clearing the input and the reply flag right after the request means the next
                    // send is a plain comment unless another reply row is tapped first.
                    reply_edit.setText("");

                    trend.setReply(false);
                    break;
            }
        }

        @Override
        public void onResult(int event, boolean isok, Map<String, Object> result) {
            Log.i(TAG, "line 454 ->isok = " + isok + ", result = " + result);
            mActivity.cancelProgressDialog();
            boolean status = isok && (Boolean) result.get("result_status");
            if (event == 1006) {
                ToastUtil.showToast(mContext, status ? "评论成功" : "评论失败");
                if (isPraise) {
                    isPraise = false;
                    if (!status) { // 服务器没有收下这个赞：撤回点赞时加上的数
                        trend.setCommentCount(trend.getPraiseCount() + trend.getCommentCount() - 1);
                        trend.setPraiseCount(trend.getPraiseCount() - 1);
                        praise_count.setText("" + trend.getPraiseCount());
                    }
                } else if (status) {
                    trend.setCommentCount(trend.getPraiseCount() + trend.getCommentCount() + 1);
                    comment_count.setText("" + trend.getCommentCount());
                    hasReply = true;
                }
                getBabyTrendComment(trend);

            } else if (event == 1007) {
                ToastUtil.showToast(mContext, status ? "回复成功" : "回复失败");
                getBabyTrendComment(trend);
                hasReply = true;
            }
        }

        /**
         * Requests the post's comments and, when status is true, stores them on the captured
         * trend; a false status keeps the old list and shows a toast. The reply area is redrawn
         * and the dialog closed whatever the outcome.
         */
        private void getBabyTrendComment(final BabyTrendModel trend) {
            mActivity.showProgressDialog(R.string.get_comment_list);

            mTrendManager.getBabyTrendComment(trend.getDynamicKey(), new RequestCallback() {

                @Override
                public void onResult(int event, boolean isok, Map<String, Object> result) {
                    Log.i("test" + TAG, "getBabyTrendComment isok = " + isok + ", result = " + result);

                    if (isok && result != null) {
                        boolean status = (boolean) result.get("result_status");
                        if (status) {
                            List<BabyTrendCommentModel> commentList = (List<BabyTrendCommentModel>) result.get("result_data");
                            trend.setCommentList(commentList);
                        } else {
                            ToastUtil.showToast(mContext, "获取评论数据为空");
                        }
                    }

                    showReplyArea(trend);

                    mActivity.cancelProgressDialog();
                }
            });
        }
    }

    /**
     * Looks up a MIME type by file extension through Android's MimeTypeMap, which returns null for
     * an extension it does not know.
     */
    private String getFileMimeType(String extension) {
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }

    /**
     * Lists one post's comments as name and text pairs, while getItem walks the post's raw comment
     * list; both skip praise entries the same way, which keeps row positions and comment keys
     * lined up.
     */
    public static class ReplyAdapter extends BaseAdapter {

        private final LayoutInflater mInflater;
        int count = 0;
        BabyTrendModel trend;
        List<Pair<String, String>> dataList;

        /**
         * Both constructors register the adapter on the post through setAdapter; this one leaves
         * dataList null, so getCount reports 0 until setData is called.
         */
        public ReplyAdapter(BabyTrendModel trend, LayoutInflater lf) {
            this.trend = trend;
            mInflater = lf;
            trend.setAdapter(this);
        }

        public ReplyAdapter(List<Pair<String, String>> dataList, BabyTrendModel trend, LayoutInflater lf) {
            this.dataList = dataList;
            this.trend = trend;
            mInflater = lf;
            trend.setAdapter(this);
            count = dataList.size();
        }

        /**
         * Replaces the list as given and asks the ListView to redraw.
         */
        public void setData(List<Pair<String, String>> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // 列表只有评论（赞不在其中）：取第position条评论的key
            for (BabyTrendCommentModel comment : trend.getCommentList()) {
                // Praise entries short-circuit before position is counted down, so only visible
                // comments are counted. Example: [praise, A, praise, B] with position 1 passes A
                // (1 becomes 0), skips the praise and returns B's key.
                if (comment.getIszan() != 0 && position-- == 0) {
                    return comment.getCommentKey();
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {

            // Inflates a new reply_item row on every call without reusing view, then shows the
            // name followed by " : " and the text.
            view = mInflater.inflate(R.layout.reply_item, null);
            TextView name = (TextView) view.findViewById(R.id.reply_name);
            TextView content = (TextView) view.findViewById(R.id.reply_content);

            Pair<String, String> pair = dataList.get(position);
            name.setText(pair.first + " : ");
            content.setText(pair.second);
            return view;
        }

    }

    /**
     * Toggles playback of one voice attachment on each tap; isPlay decides whether the next tap
     * starts or stops. The row's views are passed in so progress, animation and duration land on
     * the row that made the listener.
     */
    class VoiceClickListener implements View.OnClickListener {

        FileModel fileModel;
        TextView download_percent;
        ImageView voice_icon;
        TextView voice_duration;

        public VoiceClickListener(FileModel fileModel, TextView download_percent, ImageView voice_icon, TextView voice_duration) {
            super();
            this.fileModel = fileModel;
            this.download_percent = download_percent;
            this.voice_icon = voice_icon;
            this.voice_duration = voice_duration;
        }

        private boolean isPlay;

        @Override
        public void onClick(View v) {
            if (isPlay) {
                cancelPlay(v);
            } else {
                startPlay(v);
            }
        }

        View view;

        /**
         * Keeps the tapped view for onPlayStop, then plays from disk if the file was fetched
         * before, or downloads it first.
         */
        private void startPlay(View v) {
            isPlay = true;
            view = v;
            if (fileModel.isDownload()) {
                mAudioRecordHelper.startPlayback(fileModel.getFileLocalPath());
                playAnimation(voice_icon, false);
            } else {
                // Downloads through FileLoader with the UI load type; progress, finish and failure
                // arrive through the listener below.
                FileLoader.getInstance().downloadFile(FileLoader.FileLoadType.UI, FileType.Audio, fileModel.getFilePath(), new FileLoader.FileLoadListener() {

                    @Override
                    public void onLoadStart(int taskID) {

                    }

                    @Override
                    public void onLoadProgress(int taskID, int hasLoad, int totalSize, int percentage) {
                        if (download_percent != null) {
                            // A percentage of 42 shows as "  42%  ".
                            download_percent.setText("  " + percentage + "%  ");
                        }
                    }

                    @Override
                    public void onLoadFinished(int taskID, File file) {
                        String path = file.getAbsolutePath();
                        // Storing the local path and the downloaded flag on the model lets later
                        // taps, even from a listener made on a later bind, play straight from
                        // disk.
                        fileModel.setFileLocalPath(path);
                        fileModel.setDownload(true);
                        if (download_percent != null) {
                            download_percent.setText("");
                        }
                        if (file != null && file.exists()) {
                            mAudioRecordHelper.startPlayback(path);
                            playAnimation(voice_icon, false);
                            // The duration appears only after a download; playing a file already
                            // on disk leaves the text cleared by show.
                            String duration = AudioRecordHelper.getAudioDuration(path) + "'";
                            voice_duration.setText(duration);
                        }
                    }

                    @Override
                    public void onLoadFailed(int taskID, IOException exception) {

                    }
                });
            }

        }

        /**
         * The drawable last started by playAnimation, kept so cancelPlay and onPlayStop can stop
         * it.
         */
        AnimationDrawable animation;

        private void cancelPlay(View v) {
            isPlay = false;
            // the animation only exists once playback has started
            if (animation != null) {
                animation.stop();
            }
            mAudioRecordHelper.stopPlayback();
        }

        /**
         * isSend picks the send or receive frame set, and every caller here passes false. The
         * image's drawable is replaced by the animation and started, and the listener put on the
         * shared helper restores the still frame and makes the tapped view clickable again when
         * playback stops.
         */
        private void playAnimation(final ImageView image, boolean isSend) {
            int tempAnimRes;
            int tempNormalRes;
            if (isSend) {
                tempAnimRes = R.anim.compose_audio_send_animation;
                tempNormalRes = R.drawable.compose_audio_playing_send3;
            } else {
                tempAnimRes = R.anim.compose_audio_receive_animation;
                tempNormalRes = R.drawable.compose_audio_playing_receive3;
            }
            final int animRes = tempAnimRes;
            final int normalRes = tempNormalRes;

            image.setImageResource(animRes);

            // The cast needs animRes to be an animation list, so getDrawable returns an
            // AnimationDrawable.
            animation = (AnimationDrawable) image.getDrawable();
            animation.start();
            Log.i("atest", "animation.start()");
            mAudioRecordHelper.setAnimFinishListener(new AudioRecordHelper.AnimFinishListener() {

                @Override
                public void onPlayStop() {
                    Log.i("atest", "onPlayStop");
                    animation.stop();
                    image.setImageResource(normalRes);
                    view.setClickable(true);
                }

                @Override
                public void onAnimationCompletion() {
                    Log.i("atest", "onAnimationCompletion");
                }
            });
        }
    }


    /**
     * Rebuilds the URL array from the full attachment list at click time and opens the picture
     * viewer at position. Example: with two pictures, tapping image_icon2 passes position 1 and
     * both URLs.
     */
    class ImageClickListener implements View.OnClickListener {

        int position;

        List<FileModel> list;

        public ImageClickListener(int position, List<FileModel> list) {
            this.position = position;
            this.list = list;
        }

        @Override
        public void onClick(View v) {
            int size = list.size();
            String[] imageList = new String[size];
            for (int i = 0; i < size; i++) {
                imageList[i] = list.get(i).getFilePath();
            }
            Utils.showOnePicture(mContext, position, imageList);
        }

    }

    /**
     * Takes either a URL or an attachment list; a list is used only when it has exactly one entry,
     * whose path then replaces the URL, and an empty URL makes the tap do nothing.
     */
    class VideoClickListener implements View.OnClickListener {

        String videoUrl;

        List<FileModel> list;

        public VideoClickListener(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public VideoClickListener(List<FileModel> list) {
            this.list = list;
        }

        @Override
        public void onClick(View v) {

            if (list != null && list.size() > 0 && list.size() == 1) {
                videoUrl = list.get(0).getFilePath();
            }
            if (!TextUtils.isEmpty(videoUrl)) {
                Utils.showVideo(mContext, 0, videoUrl);
            }
        }

    }
}
