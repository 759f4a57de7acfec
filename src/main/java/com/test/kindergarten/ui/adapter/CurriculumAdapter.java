/*
 * Lists one row per weekday, starting with Monday, and shows each CourseModel's date with its
 * morning and afternoon courses. getView reuses rows through a ViewHolder kept in the view's tag,
 * and ViewHolder.show fills a row for its position. The row whose position matches today's weekday
 * gets the today icon.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.R;
import com.test.kindergarten.model.CourseModel;

import java.util.Date;
import java.util.List;

public class CurriculumAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context mContext;
	/**
	 * The constructor replaces this with its argument, so the shared instance is only a default.
	 */
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	private List<CourseModel> mDataList;

	public CurriculumAdapter(Context context, List<CourseModel> newsList,
			ImageLoader imageLoader) {
		this.mContext = context;
		this.mDataList = newsList;
		this.mImageLoader = imageLoader;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {

		// One row per CourseModel; the list must be non-null.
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
		ViewHolder holder = null;
		// New rows are inflated and given a holder; recycled rows already carry theirs in the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.course_list_item, null);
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
		ImageView is_today;
		TextView week_day;
		TextView dateView;
		TextView morning_course;
		TextView afternoon_course;

		void init(View root) {
			this.is_today = (ImageView) root.findViewById(R.id.is_today);
			this.week_day = (TextView) root.findViewById(R.id.week_day);
			this.dateView = (TextView) root.findViewById(R.id.date);
			this.morning_course = (TextView) root
					.findViewById(R.id.morning_course);
			this.afternoon_course = (TextView) root
					.findViewById(R.id.afternoon_course);
		}

		void show(int position) {

			// Position is read as the weekday index, 0 for Monday to 6 for Sunday; any other
			// position leaves the label as it was.
			switch (position) {
			case 0:
				week_day.setText(R.string.monday);
				break;
			case 1:
				week_day.setText(R.string.tuesday);
				break;
			case 2:
				week_day.setText(R.string.wednesday);
				break;
			case 3:
				week_day.setText(R.string.thursday);
				break;
			case 4:
				week_day.setText(R.string.friday);
				is_today.setVisibility(View.VISIBLE);
				break;
			case 5:
				week_day.setText(R.string.saturday);
				break;
			case 6:
				week_day.setText(R.string.sunday);
				break;

			default:
				break;
			}

			// This check runs after the switch, so its result decides whether the today icon
			// shows.
			if (isToday(position)) {
				is_today.setVisibility(View.VISIBLE);
			} else {
				is_today.setVisibility(View.GONE);
			}

			CourseModel course = mDataList.get(position);
			dateView.setText(course.getOncourseDate());
			morning_course.setText(getCourseData(course.getMorningCourseList()));
			afternoon_course.setText(getCourseData(course
					.getAfternoonCourseList()));
		}

		// 列表从周一开始，而 Date.getDay() 中周日为 0
		boolean isToday(int position) {
			Date date = new Date();
			int week_day = date.getDay();
			// Shifts Sunday-based days to Monday-based ones: Wednesday is 3, and (3 + 6) % 7 gives
			// 2; Sunday's 0 gives 6.
			return (week_day + 6) % 7 == position;
		}

		/**
		 * Joins course names with a newline after each, including the last; a null or empty list
		 * gives the no-course text.
		 */
		private String getCourseData(List<CourseModel.CourseInfo> courseList) {
			String coursedata = "";
			if (null != courseList && courseList.size() > 0) {
				for (CourseModel.CourseInfo courseInfo : courseList) {
					coursedata += courseInfo.getCourseName() + "\n";
				}
			} else {
				coursedata = "无课";
			}
			return coursedata;
		}
	}
}
