/*
 * One welcome or ad page showing a single image from a URL. newInstance puts the URL into the
 * arguments, and onCreateView reads it back and loads it with ImageLoader.
 */
package com.test.kindergarten.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.R;
import com.test.kindergarten.image.DisplayImageOption;

/**
 * 欢迎页与广告页的一页：显示一张图片
 */
public class InitImageFragment extends Fragment {

    private static final String KEY_URL = "url";

    /**
     * The URL goes through the arguments because the framework keeps arguments when it recreates a
     * fragment.
     */
    public static InitImageFragment newInstance(String url) {
        InitImageFragment fragment = new InitImageFragment();
        Bundle args = new Bundle();
        args.putString(KEY_URL, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root of the init_image layout must be an ImageView for this cast to work.
        ImageView image = (ImageView) inflater.inflate(R.layout.init_image, container, false);
        ImageLoader.getInstance().displayImage(getArguments().getString(KEY_URL), image,
                DisplayImageOption.getHttpBuilder(R.drawable.default_image).build());
        return image;
    }
}
