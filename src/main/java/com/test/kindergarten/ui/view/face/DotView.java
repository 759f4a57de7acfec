/*
 * Shows a row of page-indicator dots, one ImageView per page, with one dot highlighted. initView
 * must run first, since setCurrentLightDot walks the list it builds, and setSelectViewBg only
 * changes the images set by later calls.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.test.kindergarten.R;

import java.util.ArrayList;

public class DotView extends LinearLayout {

    private static final String TAG = "DotView";

    private ArrayList<ImageView> viewList = null;
    int mSelectBg = R.drawable.page_breaks_on;
    int mUnselectBg = R.drawable.page_breaks;

    public DotView(Context context) {
        this(context, null);
    }

    public DotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DotView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initView(int length) {
        // Clearing first lets a repeat call replace the dots instead of adding to them, so 5 pages
        // followed by 3 pages leaves 3 dots.
        this.removeAllViews();
        viewList = new ArrayList<ImageView>();
        for (int i = 0; i < length; i++) {
            ImageView iv = (ImageView) inflate(getContext(), R.layout.page_dot, null);
            // Each new dot starts with the selected image until setCurrentLightDot marks all but
            // one as unselected.
            iv.setImageResource(mSelectBg);
            this.addView(iv);
            viewList.add(iv);
        }
    }

    public void setCurrentLightDot(int selectIndex) {
        // Giving every dot a weight of 1.0 gives each an equal share of the row's width, centered
        // in its slot.
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1.0F);
        params.gravity = Gravity.CENTER;
        for (int i = 0; i < viewList.size(); i++) {
            // A selectIndex outside the list matches no dot, so every dot shows the unselected
            // image.
            if (i == selectIndex) {
                viewList.get(i).setLayoutParams(params);
                viewList.get(i).setScaleType(ImageView.ScaleType.CENTER);
                viewList.get(i).setImageResource(mSelectBg);
            } else {
                viewList.get(i).setLayoutParams(params);
                viewList.get(i).setScaleType(ImageView.ScaleType.CENTER);
                viewList.get(i).setImageResource(mUnselectBg);
            }
        }
    }

    public void setSelectViewBg(int selectBg, int unselectBg) {
        mSelectBg = selectBg;
        mUnselectBg = unselectBg;
    }

}
