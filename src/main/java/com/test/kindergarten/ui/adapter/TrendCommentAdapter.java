/*
 * Shows a news item's comments and replies as list rows, with one NewsCommentModel per row bound
 * through a recycled ViewHolder. A model of type 0 is a top-level comment and shows a reply
 * button; any other type is drawn as an indented reply with the button hidden. The reply button
 * passes clicks to the owning TrendDetailActivity. It carries the comment key and author name as
 * tags for that handler.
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
import com.test.kindergarten.model.NewsCommentModel;
import com.test.kindergarten.ui.activitys.TrendDetailActivity;

import java.util.List;

public class TrendCommentAdapter extends BaseAdapter {
	/**
	 * 当前上下文
	 */
	private TrendDetailActivity mContext;
	/**
	 * 数据
	 */
	private List<NewsCommentModel> mDataList;
	/**
	 * 布局填充器
	 */
	private LayoutInflater mInflater;
	
	/**
	 * Avatar options use the helper's placeholder drawable, and RoundedBitmapDisplayer with radius
	 * 180 draws the loaded photo rounded.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005)
			.displayer(new RoundedBitmapDisplayer(180)).build();
	/**
	 * The constructor always overwrites this with its ImageLoader argument, so the singleton value
	 * is only held until construction ends.
	 */
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	
	/**
	 * The list is kept by reference, so later changes to it show up in getCount and getView once
	 * the list view refreshes.
	 */
	public TrendCommentAdapter(TrendDetailActivity context, List<NewsCommentModel> activeList,
			ImageLoader mImageLoader) {
		mContext = context;
		mDataList = activeList;
		this.mImageLoader = mImageLoader;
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
		// A row view is inflated only when no recycled view is offered, and its holder is stored
		// as the view's tag. Reused views get the same holder back, so show must reset every field
		// it touches.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.trend_reply_item, null);

			holder = new ViewHolder();
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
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

		void init(View v) {
			commentIcon = (ImageView) v.findViewById(R.id.comment_icon);
			replyMargin01 = v.findViewById(R.id.reply_margin_01);
			replyMargin02 = v.findViewById(R.id.reply_margin_02);
			name = (TextView) v.findViewById(R.id.name);
			commentDate = (TextView) v.findViewById(R.id.comment_date);
			reply = (TextView) v.findViewById(R.id.reply);
			content = (TextView) v.findViewById(R.id.comment_content);
		}

		/**
		 * Both visibility branches set all three views, because a recycled row may still carry the
		 * state of a row of the other type.
		 */
		void show(int position) {
			NewsCommentModel m = mDataList.get(position);
			int type = m.getType();
			// Only 0 counts as a comment, and every other value, such as 1, takes the reply
			// layout.
			if(type == 0) {
				showComment();
			}else {
				showReply();
			}
			mImageLoader.displayImage(m.getPersonImage(),commentIcon,options);
			name.setText(m.getPersonName());
			commentDate.setText(m.getCommentDate());
			content.setText(m.getCommentContent());
			// The activity itself is the click listener, and the two tags, keyed by view ids, tell
			// it which comment key and person name the tapped row holds.
			reply.setOnClickListener(mContext);
			reply.setTag(R.id.reply, m.getNewCommentKey());
			reply.setTag(R.id.name, m.getPersonName());
		}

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
