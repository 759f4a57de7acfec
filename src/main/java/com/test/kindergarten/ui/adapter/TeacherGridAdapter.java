/*
 * Fills grid cells of teacher_item with a teacher's name and photo. Unlike the other adapters, it
 * stores the ViewHolder under a keyed tag (the teacher_item layout id) and adds a second keyed tag
 * holding the string "teacher". getView reads the holder back with the same key. show binds the
 * teacher at the given position, or does nothing when the list is null.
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
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.test.kindergarten.model.TeacherModel;

import java.util.List;

/**
 * Adapter of teacher grid
 * 
 */
public class TeacherGridAdapter extends BaseAdapter
{
    /**
     * Round-cornered photo options with a 180-pixel radius, built around the drawable that show
     * uses when a teacher has no photo URL.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005).displayer(new RoundedBitmapDisplayer(180)).build();
    
    /**
     * Replaced in the constructor by the caller's loader, which show uses.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    
    private Context mContext;
    
    /**
     * Kept by reference. Each cell reads its teacher from this list by position.
     */
    private List<TeacherModel> mDataList;
    
    private LayoutInflater mInflater;
    
    public TeacherGridAdapter(Context context, List<TeacherModel> activeList, ImageLoader imageLoader)
    {
    	this.mContext = context;
        this.mDataList = activeList;
        this.mImageLoader = imageLoader;
        
        this.mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount()
    {
        return mDataList.size();
    }
    
    @Override
    public Object getItem(int position)
    {
        return mDataList.get(position);
    }
    
    @Override
    public long getItemId(int position)
    {
        return 0;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;
        // Both keyed tags are set only when a cell is first inflated. Recycled cells keep them.
        if (view == null)
        {
            view = mInflater.inflate(R.layout.teacher_item, null);
            holder = new ViewHolder();
            holder.init(view);
            // View.setTag(int, Object) requires the key to be a resource id and throws
            // IllegalArgumentException otherwise, so a layout id serves as the key here.
            view.setTag(R.layout.teacher_item,holder);
            // Stores the marker "teacher" under a second resource-id key, separate from the
            // holder. Code holding this view can read it back with getTag using the same key.
            view.setTag(R.string.leave_message_to_teacher,"teacher");
        }
        else
        {
            // Must use the same key as the setTag call above. A plain getTag() would not return
            // this holder.
            holder = (ViewHolder)view.getTag(R.layout.teacher_item);
        }
        // Rebinds on every call, so a recycled cell shows the current teacher's name and photo.
        holder.show(position);
        return view;
    }
    
    class ViewHolder
    {
        // name
        TextView teacher_name;
        
        // teacher photo
        ImageView teacher_photo;
        
       
        
        /**
         * Runs once per inflated cell. Both ids must exist in teacher_item.
         */
        void init(View view)
        {
            teacher_name = (TextView)view.findViewById(R.id.teacher_name);
            teacher_photo = (ImageView)view.findViewById(R.id.teacher_photo);
           
        }
        
        void show(int position)
        {
            
            // When the list is null, nothing is written and the cell keeps whatever it showed
            // before.
            if(mDataList != null)
            {
                TeacherModel teacher = mDataList.get(position);
                teacher_name.setText(teacher.getTeacherName());
                // A missing photo URL resets the image to the fixed drawable, so a recycled cell
                // does not keep another teacher's photo.
                if(teacher.getTeacherPhoto()!= null)
                mImageLoader.displayImage(teacher.getTeacherPhoto(), teacher_photo, options);
                else teacher_photo.setImageResource(R.drawable.ic_yeydt_gywy_005);
            }
        }
        
    }
}
