/*
 * Base for tab fragments. onCreateView builds the view through initView and only then calls
 * initData, so requests started there can write to views that already exist. It records the host
 * activity on attach, shares the ImageLoader singleton, and offers reloadOnPull to run initData
 * again when the list is pulled.
 */
package com.test.kindergarten.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.ui.utils.HandlerInterface;

/**
 * 所有页签的基类：建好界面后再请求数据
 */
public abstract class BaseFragment extends Fragment implements RequestCallback, HandlerInterface {

    /**
     * Uses the runtime subclass's simple name, so each subclass logs under its own name.
     */
    protected final String TAG = getClass().getSimpleName();

    protected Activity mActivity;

    protected ImageLoader mImageLoader = ImageLoader.getInstance();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Kept for subclasses, which use it as a Context and cast it to their host.
        mActivity = activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = initView(inflater, container, savedInstanceState);
        // Runs after initView so the view fields it fills are already set.
        initData(savedInstanceState);
        return view;
    }

    protected abstract String setFragmentTag();

    protected abstract View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initData(Bundle savedInstanceState);

    /** 下拉列表时重新请求数据 */
    protected void reloadOnPull(PullToRefreshListView list) {
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // A pull passes null, the same as a first creation without saved state.
                initData(null);
            }
        });
    }

    @Override
    public void handleCommonMsg(Message msg) {
    }
}
