/*
 * Lists the comments and replies others left on the parent's posts, and opens the commented post
 * when a row is tapped. getDataFromServer requests the list from TrendManager. onResult stores it
 * in mReplyList and installs ReplyAdapter, which reads that field on every call. The tap handler
 * reads the same list by position and passes the post's key to BabyTipsActivity.
 */
package com.test.kindergarten.ui.activitys;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.logic.TrendManager;
import com.test.kindergarten.model.MyReplyModel;
import com.test.kindergarten.ui.utils.ToastUtil;

import java.util.List;
import java.util.Map;

/**
 * 我的回复：别人对家长所发动态的评论和回复，点一条打开那条动态
 */
public class MyReplysActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    ListView mListView;

    /**
     * Stays null until the first successful result. The list has no rows before then, so neither
     * the adapter nor the click handler reads it any earlier.
     */
    List<MyReplyModel> mReplyList;

    /**
     * Avatars are drawn with a 180-pixel corner radius, and ic_userphoto is given to the builder.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto)
            .displayer(new RoundedBitmapDisplayer(180))
            .build();

    @Override
    protected void initView() {
        setContentView(R.layout.my_replys);
        mListView = (ListView) findViewById(R.id.reply_list);
    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(this);
    }

    @Override
    protected void getDataFromServer() {
        new TrendManager(this).getMyReply(this);
        showProgressDialog(R.string.my_replys);
    }

    @Override
    public void onResult(int event, boolean isok, Map<String, Object> result) {
        cancelProgressDialog();
        if (isok && result != null && (Boolean) result.get("result_status")) {
            // Only the reply list is kept from the result model.
            mReplyList = ((MyReplyModel) result.get("result_data")).getmReplyList();
            // The empty view appears when the returned list has no entries.
            mListView.setEmptyView(findViewById(R.id.empty_view));
            mListView.setAdapter(new ReplyAdapter());
        } else {
            ToastUtil.showToast(this, "获取我的回复失败");
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, BabyTipsActivity.class);
        // The position maps straight into mReplyList because the adapter shows that list in order,
        // with no header rows.
        intent.putExtra("targetKey", mReplyList.get(position).getTynamickey());
        startActivity(intent);
    }

    /**
     * Adapter over mReplyList that uses the holder pattern, so each row's child views are looked
     * up once and kept in the row's tag.
     */
    class ReplyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return mReplyList.size();
        }

        @Override
        public Object getItem(int position) {
            return mReplyList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.my_reply_item, null);
                holder = new ViewHolder();
                holder.baby_image = (ImageView) convertView.findViewById(R.id.baby_image);
                holder.baby_name = (TextView) convertView.findViewById(R.id.baby_name);
                holder.reply_text = (TextView) convertView.findViewById(R.id.reply_text);
                holder.trend_text = (TextView) convertView.findViewById(R.id.trend_text);
                holder.reply_time = (TextView) convertView.findViewById(R.id.reply_time);
                // Storing the holder in the tag lets a recycled row skip the findViewById calls.
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            MyReplyModel reply = mReplyList.get(position);
            // Every field is set again on each call, so a recycled row keeps nothing from its
            // previous position.
            mImageLoader.displayImage(reply.getBabyimage(), holder.baby_image, options);
            holder.baby_name.setText(reply.getBabyname());
            holder.reply_text.setText(reply.getAssesstext());
            holder.trend_text.setText(reply.getBabynamicname());
            holder.reply_time.setText(reply.getAssesstime());
            return convertView;
        }
    }

    /**
     * Declared static, so it holds no reference to the activity.
     */
    static class ViewHolder {
        ImageView baby_image;  // 评论人的头像
        TextView baby_name;     // 评论人
        TextView reply_text;    // 评论内容
        TextView trend_text;    // 被评论的动态
        TextView reply_time;    // 评论时间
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
