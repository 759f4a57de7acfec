/*
 * Binds a list of news items to rows of the kindergarten_trend_list_item layout for a list widget.
 * getView inflates a row only when the widget passes no recycled view. It stores a ViewHolder in
 * the row's tag so later calls skip the findViewById lookups, then calls show to fill the row from
 * the model at that position. The list given to the constructor is kept by reference, not copied,
 * so edits made to it appear in rows drawn afterwards.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.text.Html;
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
import com.test.kindergarten.model.NewsListModel;

import java.util.List;

/**
 * Adapter of news list
 * 
 */
public class NewsListAdapter extends BaseAdapter
{
    /**
     * Options for the teacher avatar. RoundedBitmapDisplayer rounds corners with a 180-pixel
     * radius, so an image up to 360 pixels across looks circular. The builder gets the same
     * drawable that show sets when a model has no image URL.
     */
    DisplayImageOptions options = DisplayImageOption.getHttpBuilder(R.drawable.ic_yeydt_gywy_005).displayer(new RoundedBitmapDisplayer(180)).build();
    
    /**
     * Starts as the library singleton, but the constructor overwrites it with the loader the
     * caller passes, and show uses that one.
     */
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    
    private Context mContext;
    
    /**
     * Each row is read straight from this list on every call, so its size and order decide what
     * the widget shows.
     */
    private List<NewsListModel> mDataList;
    
    private LayoutInflater mInflater;
    
    public NewsListAdapter(Context context, List<NewsListModel> activeList, ImageLoader imageLoader)
    {
        this.mContext = context;
        this.mDataList = activeList;
        this.mImageLoader = imageLoader;
        
        this.mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount()
    {
        // The widget asks for exactly this many rows. Positions passed to getItem and getView run
        // from 0 to size minus 1.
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
        // The row index doubles as the id, so ids shift whenever items are inserted or removed
        // ahead of a row.
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;
        // convertView is null when a row slot is first created. After that the widget hands back
        // an old row, which already carries its holder in the tag.
        if (view == null)
        {
            view = mInflater.inflate(R.layout.kindergarten_trend_list_item, null);
            holder = new ViewHolder();
            holder.init(view);
            // The else branch relies on this tag to get the cached views back.
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Every shown field is rewritten on each call because a recycled row still displays the
        // previous item's text and image.
        holder.show(position);
        return view;
    }
    
    /**
     * Holds one row's child views, looked up once by init. show writes only title, ownerName,
     * commentCount, date, content and icon.
     */
    class ViewHolder
    {
        // Icon area
        LinearLayout iconArea;
        
        // Content area
        RelativeLayout contentArea;
        
        // Title owner area
        LinearLayout ownerArea;
        
        // Date area
        LinearLayout dateArea;
        
        // Comment area
        LinearLayout commentArea;
        
        // Icon
        ImageView icon;
        
        // Title
        TextView title;
        
        // Content
        TextView content;
        
        // Owner icon
        ImageView ownerIcon;
        
        // Owner name
        TextView ownerName;
        
        // Comment icon
        ImageView commentIcon;
        
        // Comment count
        TextView commentCount;
        
        // Date icon
        ImageView dateIcon;
        
        // Date
        TextView date;
        
        /**
         * Runs once on a freshly inflated row, before any show call. Each id must exist in
         * kindergarten_trend_list_item with the cast type.
         */
        void init(View view)
        {
            iconArea = (LinearLayout)view.findViewById(R.id.icon_area);
            contentArea = (RelativeLayout)view.findViewById(R.id.content_area);
            ownerArea = (LinearLayout)view.findViewById(R.id.owner_area);
            dateArea = (LinearLayout)view.findViewById(R.id.date_area);
            commentArea = (LinearLayout)view.findViewById(R.id.comment_area);
            icon = (ImageView)view.findViewById(R.id.icon);
            title = (TextView)view.findViewById(R.id.title);
            content = (TextView)view.findViewById(R.id.trend_content);
            ownerIcon = (ImageView)view.findViewById(R.id.owner_icon);
            ownerName = (TextView)view.findViewById(R.id.owner_name);
            commentIcon = (ImageView)view.findViewById(R.id.comment_icon);
            commentCount = (TextView)view.findViewById(R.id.comment_count);
            dateIcon = (ImageView)view.findViewById(R.id.date_icon);
            date = (TextView)view.findViewById(R.id.date);
        }
        
        void show(int position)
        {
            NewsListModel model = mDataList.get(position);
            title.setText(model.getNewsTitle());
            ownerName.setText(model.getTeacherName());
            // Concatenating with an empty string turns the count into text, so a count of 5
            // displays as "5".
            commentCount.setText(model.getCommentCouont() + "");
            date.setText(model.getNewsDate());
            // Html.fromHtml parses the stored content as HTML, so tags become styling and entities
            // become characters instead of showing literally.
            content.setText(Html.fromHtml(model.getNewsContent()));
            // The else branch resets the image. Without it, a recycled row whose item has no URL
            // would keep the previous item's avatar.
            if(model.getTeacherImage() != null)
            mImageLoader.displayImage(model.getTeacherImage(), icon, options);
            else icon.setImageResource(R.drawable.ic_yeydt_gywy_005);
        }
    }
}
