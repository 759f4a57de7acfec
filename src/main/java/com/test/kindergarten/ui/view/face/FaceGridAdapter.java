/*
 * Adapts a list of FaceBean items to a grid in which each cell is a bare ImageView showing the
 * item's drawable.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import java.util.List;

/**
 * 一页表情的网格：每格显示一个表情图片
 */
public class FaceGridAdapter extends ArrayAdapter<FaceBean> {

    public FaceGridAdapter(Context context, List<FaceBean> faces) {
        // No layout resource is given because getView builds every cell itself.
        super(context, 0, faces);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on each recycled cell being an ImageView this adapter made.
        ImageView imageView = convertView == null ? new ImageView(getContext()) : (ImageView) convertView;
        imageView.setImageDrawable(getItem(position).drawable);
        return imageView;
    }
}
