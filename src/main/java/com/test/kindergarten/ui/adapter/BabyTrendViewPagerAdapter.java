package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.test.kindergarten.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 宝贝动态的页签：每页一个Fragment，标题取自页签名
 */
public class BabyTrendViewPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<BaseFragment> mFragmentList;

    private ArrayList<String> mTabNameList;

    public BabyTrendViewPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragmentList,
            ArrayList<String> tabNameList, ArrayList<Integer> tabIconList) {
        super(fm);
        mFragmentList = fragmentList;
        mTabNameList = tabNameList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabNameList.get(position);
    }
}
