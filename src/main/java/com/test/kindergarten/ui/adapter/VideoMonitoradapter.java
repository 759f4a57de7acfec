/*
 * Lays out video-monitor entries two per list row, each row backed by a Pair whose first video
 * fills the left cell and whose optional second fills the right. Rows are recycled through a
 * ViewHolder that rebinds names and click listeners on every show. Tapping a cell starts
 * InitActivity with that video's path, its name and the video flag as extras.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.R;
import com.test.kindergarten.model.VideoListModel;
import com.test.kindergarten.ui.activitys.InitActivity;

import java.util.List;

public class VideoMonitoradapter extends BaseAdapter {
	/**
	 * 当前上下文
	 */
	private Context mContext;
	/**
	 * 数据
	 */
	private List<Pair<VideoListModel, VideoListModel>> mDataList;
	/**
	 * 布局填充器
	 */
	private LayoutInflater mInflater;

	protected ImageLoader mImageLoader = ImageLoader.getInstance();

	public VideoMonitoradapter(Context context,
			List<Pair<VideoListModel, VideoListModel>> videoList, ImageLoader mImageLoader) {
		mContext = context;
		mDataList = videoList;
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.monitor_video_item, null);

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
		View leftVideo;
		TextView leftVideoName;
		ImageView leftVideoIcon;

		View rightVideo;
		TextView rightVideoName;
		ImageView rightVideoIcon;

		void init(View v) {
			leftVideo = v.findViewById(R.id.left_video);
			// Both halves use the same child ids, so each lookup is scoped to its own half. A
			// search from the row root would find only one of the two.
			leftVideoName = (TextView) leftVideo.findViewById(R.id.video_name);
			leftVideoIcon = (ImageView) leftVideo.findViewById(R.id.video_icon);
			rightVideo = v.findViewById(R.id.right_video);
			rightVideoName = (TextView) rightVideo.findViewById(R.id.video_name);
			rightVideoIcon = (ImageView) rightVideo.findViewById(R.id.video_icon);
		}

		void show(int position) {
			// The pair is final so the anonymous listeners can capture it, and each bind replaces
			// any listener left on a recycled row.
			final Pair<VideoListModel, VideoListModel> pair = mDataList.get(position);

			leftVideoName.setText(pair.first.getVideoName());
			leftVideo.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					playVideo(pair.first);
				}
			});

			// A null second video happens when a row holds only one entry. The right cell then
			// becomes INVISIBLE rather than GONE, so it keeps its space and the left cell's width
			// stays the same.
			if (pair.second != null) {
				rightVideo.setVisibility(View.VISIBLE);
				rightVideoName.setText(pair.second.getVideoName());
				rightVideo.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						playVideo(pair.second);
					}
				});
			} else {
				rightVideo.setVisibility(View.INVISIBLE);
				// The listener is cleared so a recycled row cannot start the video it showed
				// before.
				rightVideo.setOnClickListener(null);
			}
		}

		/**
		 * The receiving activity gets the video's path under "playerURL", its name under
		 * "playNameText", and InitActivity.FLAG_VIDEO under "flag".
		 */
		private void playVideo(VideoListModel video) {
			Intent intent = new Intent();
			intent.putExtra("playerURL", video.getVideoPath());
			intent.putExtra("playNameText", video.getVideoName());
			intent.putExtra("flag", InitActivity.FLAG_VIDEO);
			intent.setClass(mContext.getApplicationContext(), InitActivity.class);
			mContext.startActivity(intent);
		}
	}
}
