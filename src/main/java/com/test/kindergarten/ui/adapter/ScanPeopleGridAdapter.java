/*
 * Fills grid cells of item_grid_scanpeople with a person's avatar, name and time.
 * ScanpeopleAdapter creates one of these for the people listed under each date. The inflater comes
 * from the application context, so no Context parameter is needed. getView caches a ViewHolder in
 * each cell's tag and calls show to bind the person at that position.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.KindergartenApplication;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.model.ScanPeopleModel;

import java.util.List;

public class ScanPeopleGridAdapter extends BaseAdapter{

	/**
	 * Round-cornered avatar options with a 180-pixel radius, built around the ic_userphoto
	 * drawable.
	 */
	DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_userphoto).displayer(new RoundedBitmapDisplayer(180)).build();

	public List<ScanPeopleModel> getPeoples() {
		return peoples;
	}

	/**
	 * Swaps the backing list. The grid only re-reads it after notifyDataSetChanged is called on
	 * this adapter.
	 */
	public void setPeoples(List<ScanPeopleModel> peoples) {
		this.peoples = peoples;
	}

	private List<ScanPeopleModel> peoples;

	private LayoutInflater mInflater;
	
	public ScanPeopleGridAdapter(List<ScanPeopleModel> peoples){
		this.peoples = peoples;
		// Uses the application-wide context from KindergartenApplication instead of a
		// caller-supplied one.
		mInflater = (LayoutInflater) KindergartenApplication.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		// A null list counts as zero cells, giving an empty grid instead of an exception. The
		// widget then never asks getItem or getView for a position.
		return (peoples!=null)?peoples.size():0;
	}

	@Override
	public Object getItem(int position) {
		return peoples.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup group) {
		ViewHolder holder = null;
		// New cells get a holder stored in their tag. Recycled cells get it back from there.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.item_grid_scanpeople, null);
			holder = new ViewHolder();
			holder.init(convertView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Rebinds every cell, so a recycled cell never keeps the previous person's name, time or
		// avatar.
		holder.show(position);
		return convertView;
	}
	class ViewHolder {


		void init(View view) {
			iv_people_list_item = (ImageView) view.findViewById(R.id.iv_people_list_item);
			tv_name_list_item = (TextView) view.findViewById(R.id.tv_name_list_item);
			tv_time_list_item = (TextView) view.findViewById(R.id.tv_time_list_item);
		}

		// 头像
		ImageView iv_people_list_item;

		// 姓名
		TextView tv_name_list_item;

		// 时间
		TextView tv_time_list_item;
		void show( int position) {
			ScanPeopleModel model = peoples.get(position);
			tv_name_list_item.setText(model.getPersonname());
			tv_time_list_item.setText(model.getSelecttime());
			// Uses the global ImageLoader singleton directly, since this adapter takes no loader
			// argument.
			ImageLoader.getInstance().displayImage(model.getPersonimage(),
					iv_people_list_item, options);
		}
	}

}
