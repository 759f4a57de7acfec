/*
 * Shows a parenting-knowledge list where position 0 is drawn as a large header and every other
 * position as a compact row. A single layout, parenting_baby_list_item, holds both sections.
 * getView picks showHead or show by position, and each switches the visibility of both sections.
 * This matters because a recycled view may have been used for the other kind of row. Both modes
 * take their image from getTpaddress and their text from getParentingContent, parsed as HTML.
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
import com.test.kindergarten.model.ParentingModel;

import java.util.List;

/**
 * Adapter of parenting knowledge list; the first item is shown as a header
 * 
 */
public class ParentalKnowledgeAdapter extends BaseAdapter
{
    
    protected ImageLoader mImageLoader = ImageLoader.getInstance();
    /**
     * Options for the large header image, built around the ic_zls_006 drawable.
     */
    DisplayImageOptions contentImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.ic_zls_006).build();
    /**
     * Options for the small icon on ordinary rows, built around the ic_yezs_002 drawable.
     */
    DisplayImageOptions iconImageOptions = DisplayImageOption.getHttpBuilder(R.drawable.ic_yezs_002).build();
    private Context mContext;
    
    /**
     * Kept by reference. Its first element is always rendered as the header, so the caller
     * controls which item becomes the header by ordering the list.
     */
    private List<ParentingModel> mDataList;
    
    private LayoutInflater mInflater;
    
    public ParentalKnowledgeAdapter(Context context, List<ParentingModel> parentingList, ImageLoader imageLoader)
    {
        this.mContext = context;
        this.mDataList = parentingList;
        this.mImageLoader = imageLoader;
        
        this.mInflater = LayoutInflater.from(mContext);
    }
    
    @Override
    public int getCount()
    {
        // An empty list gives zero rows, so no header is drawn either. With 5 items, the list
        // shows 1 header and 4 ordinary rows.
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
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        ViewHolder holder;
        if (view == null)
        {
            // Header and body share this one layout. Which part is visible is decided per bind,
            // not per inflation.
            view = mInflater.inflate(R.layout.parenting_baby_list_item, null);
            holder = new ViewHolder();
            holder.init(view);
            view.setTag(holder);
        }
        else
        {
            holder = (ViewHolder)view.getTag();
        }
        // Only index 0 goes to showHead. Since views are recycled, the header view may later come
        // back for position 3 and be switched to body mode by show.
        if(position == 0)
        {
            holder.showHead(position);
        }else{
            holder.show(position);
        }
        return view;
    }
    
    class ViewHolder
    {   
        /**
         * Header section, visible only while the row is bound to position 0.
         */
        RelativeLayout head_view;
        
        ImageView head_image;
        
        TextView head_body;
        
        /**
         * Body section used by positions 1 and up.
         */
        LinearLayout body_view;
        
        // Title
        TextView parenting_baby_title;
        
        // Icon
        ImageView parenting_baby_icon;
        
        
        /**
         * Runs once per inflated view. All six ids must exist in parenting_baby_list_item.
         */
        void init(View view)
        {
            head_view = (RelativeLayout)view.findViewById(R.id.head_view);
            head_image = (ImageView)view.findViewById(R.id.head_image);
            head_body = (TextView)view.findViewById(R.id.head_body);
            body_view = (LinearLayout)view.findViewById(R.id.body_view);
            parenting_baby_title = (TextView)view.findViewById(R.id.parenting_baby_title);
            parenting_baby_icon = (ImageView)view.findViewById(R.id.parenting_baby_icon);
        }
        
        /**
         * Both visibilities are set on every call. Otherwise a recycled body row would show its
         * old body section alongside the header.
         */
        void showHead(int position)
        {
            head_view.setVisibility(View.VISIBLE);
            body_view.setVisibility(View.GONE);
            ParentingModel model = mDataList.get(position);
            mImageLoader.displayImage(model.getTpaddress(), head_image, contentImageOptions);
            // The header shows the full content as HTML-rendered text.
            head_body.setText(Html.fromHtml(model.getParentingContent()));
        }
        
        /**
         * The mirror of showHead. It hides the header and shows the body, so a recycled header
         * view turns back into an ordinary row.
         */
        void show(int position)
        {
            head_view.setVisibility(View.GONE);
            body_view.setVisibility(View.VISIBLE);
            ParentingModel model = mDataList.get(position);
            mImageLoader.displayImage(model.getTpaddress(), parenting_baby_icon, iconImageOptions);
            // The title view gets the same parenting content that the header puts in its body,
            // parsed from HTML.
            parenting_baby_title.setText(Html.fromHtml(model.getParentingContent()));
        }
    }
}
