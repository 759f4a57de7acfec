/*
 * Binds sleep stories to rows of story_list_item, showing a title clipped to 10 characters, the
 * publish date, a read marker and a cover image. getView inflates a row only when the widget
 * passes no recycled view. It caches a ViewHolder in the row's tag, then calls show, which reads
 * the model at that position from the caller's list. show sets every view both ways, including
 * visibility and the image fallback, so recycled rows never keep the previous story's state.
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
import com.test.kindergarten.model.SleepStoryModel;

import java.util.List;

/**
 * Adapter of story list
 * 
 */
public class StoryListAdapter extends BaseAdapter
{
    /**
     * The simple name of the runtime class, which is "StoryListAdapter" for this class itself.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Cover image options built around the same ic_sqgs_007 drawable that show falls back to.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_sqgs_007).build();
    /**
     * The constructor replaces this singleton with the loader passed in, and show uses that one.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    private Context mContext;
    
    /**
     * Kept by reference. Its size is the row count, and positions index straight into it.
     */
    private List<SleepStoryModel> mDataList;
    
    private LayoutInflater mInflater;
    
    public StoryListAdapter(Context context, List<SleepStoryModel> activeList, ImageLoader imageLoader)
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
        // A null convertView means a new row. Otherwise its tag already holds the ViewHolder made
        // on inflation.
        if (view == null)
        {
            view = mInflater.inflate(R.layout.story_list_item, null);
            holder = new ViewHolder();
            holder.init(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Every call rebinds all four views for the current position.
        holder.show(position);
        return view;
    }
    
    class ViewHolder
    {
    	//story title
        TextView story_title;
        
        //story date
        TextView story_date;

        //story read flag
        TextView read_flag;

        // story image
        ImageView story_image;
        
        
        /**
         * Runs once per inflated row. The ids must exist in story_list_item.
         */
        void init(View view)
        {
            story_title = (TextView)view.findViewById(R.id.story_title);
            story_date = (TextView)view.findViewById(R.id.story_date);
            read_flag=(TextView)view.findViewById(R.id.read_flag);
            story_image = (ImageView)view.findViewById(R.id.story_image);

        }
        
        void show(int position)
        {
            SleepStoryModel model = mDataList.get(position);
            // Names longer than 10 characters are cut to their first 10 plus "...". For example,
            // "Little Bear's Night" (19 characters) becomes "Little Bea...". A name of exactly 10
            // characters is shown unchanged.
            if(model.getStoryName().length()>10){
            	story_title.setText(model.getStoryName().subSequence(0, 10)+"...");
            }else {
            	story_title.setText(model.getStoryName());
			}
            story_date.setText(model.getPublishDate());
            // Visibility is set in both branches so a recycled row from a read story does not
            // leave the marker on an unread one.
            if(model.isRead())
            	read_flag.setVisibility(View.VISIBLE);
            else
            	read_flag.setVisibility(View.GONE);
            // With no image URL, the fixed drawable replaces whatever cover the recycled row last
            // showed.
            if(model.getStoryImage() != null)
                mImageLoader.displayImage(model.getStoryImage(), story_image, options);
                else story_image.setImageResource(R.drawable.ic_sqgs_007);
        }
    }
}
