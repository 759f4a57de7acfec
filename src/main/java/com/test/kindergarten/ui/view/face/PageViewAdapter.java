/*
 * Supplies one PageView per FaceBeanPack to the adapter view that uses it, and reuses pages the
 * framework hands back.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public class PageViewAdapter extends ArrayAdapter<FaceBeanPack> {
    OnFaceItemClickListener onFaceItemClickListener;

    public PageViewAdapter(Context context,
                           List<FaceBeanPack> packs, OnFaceItemClickListener onFaceItemClickListener) {
        super(context, 0, packs);
        this.onFaceItemClickListener = onFaceItemClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FaceBeanPack faceBeanPack = getItem(position);

        if (convertView == null) {
            // This adapter only ever creates PageViews, so the casts below hold. The listener and
            // pack are set again each time because a recycled page may have shown another pack.
            convertView = new PageView(getContext());
        }
        ((PageView) convertView).setOnFaceItemClickListener(onFaceItemClickListener);
        ((PageView) convertView).setPageView(faceBeanPack);

        return convertView;
    }


}
