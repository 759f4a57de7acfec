/*
 * Shows one page of the face picker: a grid of faces inflated from a layout, where tapping a cell
 * reports that cell's FaceBean to the OnFaceItemClickListener. The layout holds two grids, and the
 * one that fits the screen orientation is shown. PageViewAdapter sets the listener before calling
 * setPageView.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.test.kindergarten.R;

import java.util.List;

/**
 * Description:
 * 在PageViewAdapter中使用
 */

public class PageView extends LinearLayout {

    public static final String TAB_WIDGET = "tab_widget";
    private View mCurrentView;
    private GridView mGridView;
    private OnFaceItemClickListener onFaceItemClickListener;


    private FaceGridAdapter adapter;

    public void setOnFaceItemClickListener(
            OnFaceItemClickListener onFaceItemClickListener) {
        this.onFaceItemClickListener = onFaceItemClickListener;
    }

    Context context;

    public PageView(Context context) {
        this(context, null);
        // This runs after the three-argument constructor has already called init, and init reads
        // getContext rather than this field.
        this.context = context;
    }

    public PageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }

    public PageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context);
    }


    private void init(Context context) {
        mCurrentView = inflate(getContext(), R.layout.face_scroll_layout_view, this);
        initView();
    }

    private void initView() {
        if (mGridView != null) {
            mCurrentView.setVisibility(GONE);
        }
        // Landscape uses facegrid2, and any other orientation uses facegrid1. Only the chosen grid
        // is made visible here.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mGridView = (GridView) mCurrentView.findViewById(R.id.facegrid2);
        } else {
            mGridView = (GridView) mCurrentView.findViewById(R.id.facegrid1);
        }
        mGridView.setVisibility(VISIBLE);
    }


    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View v, int pos, long id) {
            // The cast holds because setPageView fills the adapter from a list of FaceBean.
            FaceBean bean = (FaceBean) parent.getAdapter().getItem(pos);

            // The listener must be set before any cell can be tapped.
            onFaceItemClickListener.onFaceItemClick(parent, v, pos, bean);
        }
    };

    public void setPageView(FaceBeanPack faceBeanPack) {
        List<FaceBean> temp = faceBeanPack.gridList;
        // A new adapter is built on every call, so a recycled PageView shows the faces of the new
        // pack.
        adapter = new FaceGridAdapter(getContext(), temp);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(mOnItemClickListener);
    }
}
