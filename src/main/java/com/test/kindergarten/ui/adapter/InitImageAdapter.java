/*
 * Supplies a pager with one InitImageFragment per string in the list, creating each fragment from
 * the string at that page's position.
 */
package com.test.kindergarten.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.test.kindergarten.ui.fragment.InitImageFragment;

import java.util.List;

/**
 * 每页显示一张图片的适配类
 */
public class InitImageAdapter extends FragmentPagerAdapter {

    private List<String> newAdModels;

    public InitImageAdapter(FragmentManager fm, List<String> newAdModels) {
        super(fm);
        this.newAdModels = newAdModels;
    }

    @Override
    public Fragment getItem(int position) {
        return InitImageFragment.newInstance(newAdModels.get(position));
    }

    @Override
    public int getCount() {
        // A null list gives zero pages instead of failing.
        return newAdModels == null ? 0 : newAdModels.size();

    }
}
