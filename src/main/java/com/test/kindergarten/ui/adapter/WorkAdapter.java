/*
 * Feeds a ListView with BabyWorkModel rows, each showing a work's name, teacher, release date and
 * content text, plus an image fetched with Universal Image Loader. getView inflates work_list_item
 * only when no recycled view is supplied and caches the child views in a ViewHolder stored as the
 * view's tag. ViewHolder.show then reads the model at the row's position from the shared list and
 * fills those views.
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
import com.test.kindergarten.Log;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.test.kindergarten.model.BabyWorkModel;

import java.util.List;

public class WorkAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context          mContext;
    private List<BabyWorkModel> mDataList;
    /**
     * The singleton assigned here is replaced by the loader passed to the constructor.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Shared by every row; built from the DisplayImageOption helper with the same drawable that
     * show() sets directly when a work has no image path.
     */
    DisplayImageOptions contentImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.  ic_qzzy_pic1).build();
    public WorkAdapter(Context context,List<BabyWorkModel> newsList,ImageLoader imageLoader){
        mContext = context;
        mDataList = newsList;
        mImageLoader = imageLoader;
        mInflater =  LayoutInflater.from(mContext);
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
        // Ids are just positions, so an id names a row slot rather than a particular work.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A recycled row already carries its ViewHolder as tag, so the findViewById lookups run
        // once per inflated view.
        if(convertView == null){
            convertView = mInflater.inflate(R.layout.work_list_item,null);
            holder = new ViewHolder();
            holder.init(convertView);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.show(position);
        return convertView;
    }

    class ViewHolder{
        TextView work_name;
        TextView teacher_name;
        TextView date;
        ImageView work_icon;
        TextView work_description;
        void init(View view){
            work_name = (TextView) view.findViewById(R.id.work_name);
            teacher_name = (TextView) view.findViewById(R.id.teacher_name);
            date = (TextView) view.findViewById(R.id.date);
            work_icon = (ImageView) view.findViewById(R.id.work_icon);
            work_description =  (TextView) view.findViewById(R.id.work_description);
        }
        /**
         * Every field is reset on each call because a recycled view still shows the previous row's
         * data.
         */
        void show(int position){
            BabyWorkModel work = mDataList.get(position);
            work_name.setText(work.getWorkName());
            teacher_name.setText(work.getTeacherName());
            date.setText(work.getReleaseDate());
            work_description.setText(work.getWorkContent());
            Log.i("WorkAdapter","work.getImagePath()  = " + work.getImagePath());
            if(work.getImagePath()!=null){
                mImageLoader.displayImage(work.getImagePath(), work_icon,contentImageOptions);
            }else{
                work_icon.setImageResource(R.drawable.ic_qzzy_pic1);
            }
        }
    }
}
