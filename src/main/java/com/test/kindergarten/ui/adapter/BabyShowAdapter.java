/*
 * Binds BabyTrendModel posts to baby_show_item rows, each showing the baby's photo, the post text,
 * comment and praise counts, the date, and a media area picked by the post's dynamic type. getView
 * reuses a recycled row when given one and keeps a ViewHolder as its tag. ViewHolder.show resets
 * both image slots, then for types 0 to 3 calls one of showText, showImage, showVideo or
 * showVoice, each of which sets the image, video and voice views so only the matching one is
 * visible. The baby photo URL is read from the user-info cache once in the constructor and reused
 * for every row.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.model.BabyTrendModel;
import com.test.kindergarten.ui.utils.Cache;

import java.util.List;

public class BabyShowAdapter extends BaseAdapter {
	private String TAG = getClass().getSimpleName();
	
	private Context mContext;

	private List<BabyTrendModel> mDataList;
	
	private LayoutInflater mInflater;

	/**
	 * This rounded, radius-180 variant is used only for the baby photo; optionsNormal serves
	 * attachment images without rounding.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto)
	.displayer(new RoundedBitmapDisplayer(180)).build();
	
	DisplayImageOptions optionsNormal = DisplayImageOption.getHttpBuilder(R.drawable.ic_yezs_002).build();
	
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	
	private String babyPhotoUrl;
	
	public BabyShowAdapter(Context context, List<BabyTrendModel> activeList, ImageLoader imageLoader){
		mContext = context;
		mDataList = activeList;
		mImageLoader = imageLoader;
		mInflater = LayoutInflater.from(mContext);
		// Read once here, so later changes to the cached user info do not reach the rows until a
		// new adapter is built.
		babyPhotoUrl = Cache.getCache().getUserInfo().getBabyPhoto();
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
			convertView = mInflater.inflate(R.layout.baby_show_item, null);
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
		ImageView show_baby_icon;
		TextView show_title;
		LinearLayout show_content_area;
		ImageView video_icon;
		LinearLayout image_area;
		ImageView image_icon1;
		ImageView image_icon2;
		RelativeLayout voice_area;
		ImageView voice_icon;
		TextView voice_duration;
		TextView show_date;
		ImageView share_icon;
		TextView comment_count;
		ImageView comment_icon;
		TextView praise_count;
		ImageView praise_icon;
		
		void init(View parent){
			show_baby_icon = (ImageView) parent.findViewById(R.id.show_baby_icon);
			show_title = (TextView) parent.findViewById(R.id.show_title);
			show_content_area = (LinearLayout) parent.findViewById(R.id.show_content_area);
			video_icon = (ImageView) parent.findViewById(R.id.video_icon);
			image_area = (LinearLayout) parent.findViewById(R.id.image_area);
			image_icon1 = (ImageView) parent.findViewById(R.id.image_icon1);
			image_icon2 = (ImageView) parent.findViewById(R.id.image_icon2);
			voice_area = (RelativeLayout) parent.findViewById(R.id.voice_area);
			voice_icon = (ImageView) parent.findViewById(R.id.voice_icon);
			voice_duration = (TextView) parent.findViewById(R.id.voice_duration);
			show_date = (TextView) parent.findViewById(R.id.show_date);
			share_icon = (ImageView) parent.findViewById(R.id.share_icon);
			comment_count = (TextView) parent.findViewById(R.id.comment_count);
			comment_icon = (ImageView) parent.findViewById(R.id.comment_icon);
			praise_count = (TextView) parent.findViewById(R.id.praise_count);
			praise_icon = (ImageView) parent.findViewById(R.id.praise_icon);
		}
		
		void show(int position){
			if (mDataList != null) {
				BabyTrendModel trend = mDataList.get(position);
				int type = trend.getDynamicType();
				show_title.setText(trend.getDynamicContent());
				// Both slots start hidden on every bind, so a recycled row shows no stale
				// attachment thumbnails unless showImage turns the slots back on.
				image_icon1.setVisibility(View.GONE);
				image_icon2.setVisibility(View.GONE);
				// 0: text, 1: image, 2: video, 3: voice
				switch (type) {
				case 0:
					showText(trend);
					break;
				case 1:
					showImage(trend);
					break;
				case 2:
					showVideo(trend);
					break;
				case 3:
					showVoice(trend);
					break;
				}
				// String concatenation keeps setText from reading the counts as resource ids.
				comment_count.setText(trend.getCommentCount()+"");
				praise_count.setText(trend.getPraiseCount()+"");
				show_date.setText(trend.getPublishTime());
				// Every row loads the same cached baby photo, whichever post it shows.
				mImageLoader.displayImage(babyPhotoUrl, show_baby_icon, options);
			}
		}

		/**
		 * Text posts hide all three media views, leaving only the title.
		 */
		void showText(BabyTrendModel trend) {
			image_area.setVisibility(View.GONE);
			video_icon.setVisibility(View.GONE);
			voice_area.setVisibility(View.GONE);
		}

		void showImage(BabyTrendModel trend) {
			Log.i(TAG, "showImage -> trend" + trend);
			image_area.setVisibility(View.VISIBLE);
			video_icon.setVisibility(View.GONE);
			voice_area.setVisibility(View.GONE);
			// A null or empty attachment list hides the image area and returns before any image
			// load.
			if ((trend.getAttachmentList() == null) || (trend.getAttachmentList().size() <= 0)) {
				show_title.setText(trend.getDynamicContent());
				image_area.setVisibility(View.GONE);
				return;
			}
			int count = trend.getAttachmentList().size();
			// INVISIBLE, unlike GONE, keeps the slot's space in the layout; each case below turns
			// on only the slots it fills.
			image_icon1.setVisibility(View.INVISIBLE);
			image_icon2.setVisibility(View.INVISIBLE);
			switch (count) {
			case 1:
				 image_icon1.setVisibility(View.VISIBLE);
				 mImageLoader.displayImage(trend.getAttachmentList().get(0).getFilePath(), image_icon1, optionsNormal);
				 break;
			// With two attachments, index 0 loads into the first slot and index 1 into the second.
			case 2:
				image_icon2.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(trend.getAttachmentList().get(1).getFilePath(), image_icon2, optionsNormal);
				image_icon1.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(trend.getAttachmentList().get(0).getFilePath(), image_icon1, optionsNormal);
				break;
			default:
				//组合的图片需要画一个九宫格，但是暂时不会
				image_icon1.setVisibility(View.VISIBLE);
				mImageLoader.displayImage(trend.getAttachmentList().get(0).getFilePath(), image_icon1, optionsNormal);
				//但正常的情况下至少有两个图片。现在只显示一个。这样我们能看的清楚点
				image_icon2.setVisibility(View.GONE);
				show_title.setText("组合图片暂未实现");
			
			}
		}

		/**
		 * Like showVideo below, this shows its own view and hides the other two media views.
		 */
		void showVoice(BabyTrendModel trend) {
			voice_area.setVisibility(View.VISIBLE);
			video_icon.setVisibility(View.GONE);
			image_area.setVisibility(View.GONE);
		}

		void showVideo(BabyTrendModel trend) {
			video_icon.setVisibility(View.VISIBLE);
			voice_area.setVisibility(View.GONE);
			image_area.setVisibility(View.GONE);
		}
	}

}
