/*
 * Pager adapter for the child's trends that adds nothing to KindergartenTrendViewPagerAdapter. It
 * passes every argument to the parent constructor, so pages and titles come from the same lists in
 * the same way.
 */
package com.test.kindergarten.ui.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.test.kindergarten.ui.fragment.BaseFragment;

import java.util.ArrayList;

/**
 * 宝贝动态的页签：与幼儿园动态的页签相同，每页一个Fragment，标题取自页签名
 */
public class BabyTrendViewPagerAdapter extends KindergartenTrendViewPagerAdapter {

    public BabyTrendViewPagerAdapter(Context context, FragmentManager fm, ArrayList<BaseFragment> fragmentList,
            ArrayList<String> tabNameList, ArrayList<Integer> tabIconList) {
        super(context, fm, fragmentList, tabNameList, tabIconList);
    }
}
