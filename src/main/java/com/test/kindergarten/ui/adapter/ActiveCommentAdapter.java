/*
 * Binds a list of ActiveCommentModel entries to trend_reply_item rows, one row per entry. getView
 * reuses a recycled row when one is passed in and keeps its ViewHolder as the row tag, so the
 * views are looked up by id only once per inflated row. ViewHolder.show then fills the row from
 * the entry at that position. Top-level comments show a reply control whose clicks go to the
 * owning TrendDetailActivity, while replies hide it and show two indent margins instead.
 */
package com.test.kindergarten.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.model.ActiveCommentModel;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;

import java.util.List;

public class ActiveCommentAdapter extends BaseAdapter{
	
	private TrendDetailActivity mContext;

	private List<ActiveCommentModel> mDataList;
	
	private LayoutInflater mInflater;

	/**
	 * Shared by every row's avatar load; RoundedBitmapDisplayer with radius 180 rounds the corners
	 * of the downloaded bitmap.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005)
	.displayer(new RoundedBitmapDisplayer(180)).build();
	
	/**
	 * The field initializer runs before the constructor body, so the loader passed to the
	 * constructor replaces this singleton.
	 */
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	
	public ActiveCommentAdapter(TrendDetailActivity context, List<ActiveCommentModel> activeList, ImageLoader imageLoader){
		mContext = context;
		mDataList = activeList;
		mImageLoader = imageLoader;
		mInflater = LayoutInflater.from(mContext);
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = mInflater.inflate(R.layout.trend_reply_item, null);
			holder = new ViewHolder();
			holder.init(convertView);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		holder.show(position);
		return convertView;
	}
	
	class ViewHolder {
		ImageView commentIcon;
		View replyMargin01;
		View replyMargin02;
		TextView name;
		TextView commentDate;
		TextView reply;
		TextView content;

		void init (View parent) {
			commentIcon = (ImageView) parent.findViewById(R.id.comment_icon);
			replyMargin01 = parent.findViewById(R.id.reply_margin_01);
			replyMargin02 = parent.findViewById(R.id.reply_margin_02);
			name = (TextView) parent.findViewById(R.id.name);
			commentDate = (TextView) parent.findViewById(R.id.comment_date);
			reply = (TextView) parent.findViewById(R.id.reply);
			content = (TextView) parent.findViewById(R.id.comment_content);
		}
		
		void show(int position){
			ActiveCommentModel comment = mDataList.get(position);
			// An isReply value of 0 marks a top-level comment; any other value is treated as a
			// reply.
			if(comment.getIsReply() == 0){
				showComment();
			}else{
				showReply();
			}
			
			mImageLoader.displayImage(comment.getPersonImg(), commentIcon, options);
			name.setText(comment.getPersonName());
			commentDate.setText(comment.getCommentTime());
			content.setText(comment.getCommentContent());
			
			// The activity receives the click, and the two tags, keyed by view ids, carry the
			// comment key and author name so the click handler can read them from the clicked
			// view.
			reply.setOnClickListener(mContext);
			reply.setTag(R.id.reply, comment.getActiveCommentKey());
			reply.setTag(R.id.name, comment.getPersonName());
		}

		/**
		 * Both helpers set all three views, so a recycled row never keeps the reply or margin
		 * layout of the entry it showed before.
		 */
		private void showReply() {
			reply.setVisibility(View.GONE);
			replyMargin01.setVisibility(View.VISIBLE);
			replyMargin02.setVisibility(View.VISIBLE);
		}

		private void showComment() {
			reply.setVisibility(View.VISIBLE);
			replyMargin01.setVisibility(View.GONE);
			replyMargin02.setVisibility(View.GONE);
		}
	}

}
