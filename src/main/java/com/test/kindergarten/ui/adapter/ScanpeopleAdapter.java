/*
 * Lists records grouped by date. Each row, from item_scanpeople, shows the date text and a nested
 * GridView of the people recorded that day. The row's grid gets a fresh ScanPeopleGridAdapter
 * built from that record's person list every time the row is bound.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.test.kindergarten.KindergartenApplication;
import com.test.kindergarten.R;
import com.test.kindergarten.model.ScanPeopleModel;

import java.util.List;

public class ScanpeopleAdapter extends BaseAdapter{

	public List<ScanPeopleModel> getPeoples() {
		return peoples;
	}
	public void setPeoples(List<ScanPeopleModel> peoples) {
		this.peoples = peoples;
	}
	/**
	 * One element per row. Each element carries its own date and person list for the nested grid.
	 */
	private List<ScanPeopleModel> peoples;

	private LayoutInflater mInflater;
	
	public ScanpeopleAdapter(List<ScanPeopleModel> peoples){
		this.peoples = peoples;
		mInflater = (LayoutInflater) KindergartenApplication.getContext()
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	@Override
	public int getCount() {
		// A null list is treated as empty, so the widget draws no rows and never calls getItem.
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
		// A ViewHolder is created and tagged only for newly inflated rows. Recycled rows reuse the
		// one in their tag.
		if (convertView == null) {
			convertView = mInflater
					.inflate(R.layout.item_scanpeople, null);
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


		void init(View view) {
			morning = (TextView) view.findViewById(R.id.morning);
			gv_scan_people = (GridView) view.findViewById(R.id.gv_scan_people);
		}

		TextView morning;

		GridView gv_scan_people;

		/**
		 * Called for new and recycled rows alike. The date text and the grid adapter are both
		 * replaced, so nothing from the previous record remains.
		 */
		void show( int position) {
			ScanPeopleModel model = peoples.get(position);
			morning.setText(model.getSelectdate());
			// A new adapter per bind replaces the old grid contents outright. A null person list
			// gives an empty grid because ScanPeopleGridAdapter counts null as zero cells.
			gv_scan_people.setAdapter(new ScanPeopleGridAdapter(model.getPersonlist()));
		}
	}

}
