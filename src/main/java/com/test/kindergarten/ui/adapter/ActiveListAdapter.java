/*
 * Binds BabyActiveModel entries to kindergarten_trend_list_item rows for a trend list. getView
 * inflates a row only when no recycled view is passed in, and stores a ViewHolder as the row tag
 * so each lookup by id happens once. ViewHolder.show then writes the entry's date, title, text,
 * publisher, comment count and picture into the cached views. The image loader passed to the
 * constructor replaces the singleton assigned in the field initializer, because the initializer
 * runs first.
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
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.model.BabyActiveModel;

import java.util.List;

public class ActiveListAdapter extends BaseAdapter {
	
	private Context mContext;

	private List<BabyActiveModel> mDataList;
	
	private LayoutInflater mInflater;

	/**
	 * Built once per adapter and used for every row's picture; the displayer rounds the bitmap
	 * with corner radius 180.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005)
	.displayer(new RoundedBitmapDisplayer(180)).build();
	
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	
	public ActiveListAdapter(Context context, List<BabyActiveModel> activeList, ImageLoader imageLoader){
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
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			// With a null parent the inflater does not apply the layout parameters declared on the
			// row's root element.
			convertView = mInflater.inflate(R.layout.kindergarten_trend_list_item, null);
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
		LinearLayout iconArea;
		RelativeLayout contentArea;
		LinearLayout ownerArea;
		LinearLayout dateArea;
		LinearLayout commentArea;
		
		ImageView icon;
		TextView title;
		TextView content;
		ImageView ownerIcon;
		TextView ownerName;
		ImageView commentIcon;
		TextView commentCount;
		ImageView dateIcon;
		TextView date;
		
		void init(View parent){
			iconArea = (LinearLayout) parent.findViewById(R.id.icon_area);
			contentArea = (RelativeLayout) parent.findViewById(R.id.content_area);
			ownerArea = (LinearLayout) parent.findViewById(R.id.owner_area);
			dateArea = (LinearLayout) parent.findViewById(R.id.date_area);
			commentArea = (LinearLayout) parent.findViewById(R.id.comment_area);
			
			icon = (ImageView) parent.findViewById(R.id.icon);
			title = (TextView) parent.findViewById(R.id.title);
			content = (TextView) parent.findViewById(R.id.trend_content);
			ownerIcon = (ImageView) parent.findViewById(R.id.owner_icon);
			ownerName = (TextView) parent.findViewById(R.id.owner_name);
			// The owner icon is the same for every entry, so it is set once per inflated row
			// instead of on each bind.
			ownerIcon.setImageResource(R.drawable.ic_yeydt_users_002);
			commentIcon = (ImageView) parent.findViewById(R.id.comment_icon);
			commentCount = (TextView) parent.findViewById(R.id.comment_count);
			dateIcon = (ImageView) parent.findViewById(R.id.date_icon);
			date = (TextView) parent.findViewById(R.id.date);
		}
		
		void show(int position){
			BabyActiveModel active = mDataList.get(position);
			
			date.setText(active.getPublishDate());
			title.setText(active.getActiveTitle());
			content.setText(active.getActiveContent());
			ownerName.setText(active.getPublisher());
			// Concatenation turns the count into text; handing an int straight to setText would
			// pick the overload that treats it as a string resource id.
			commentCount.setText(active.getPlno() + "");
			// A null image path falls back to the default drawable, and setting that drawable
			// explicitly matters because a recycled row would otherwise keep the previous entry's
			// picture.
			if(active.getPersonimg() != null){
				mImageLoader.displayImage(active.getPersonimg(), icon, options);
			}else{
				icon.setImageResource(R.drawable.ic_yeydt_gywy_005);
			}
			
		}
	}

}
