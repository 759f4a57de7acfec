/*
 * Factory for Universal Image Loader display-option builders. They are returned unbuilt so callers
 * can add settings before calling build().
 */
package com.test.kindergarten.image;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片显示的选项
 */
public class DisplayImageOption {

    /**
     * 网络图片：加载中、地址为空和加载失败时显示默认图片，缓存在内存和磁盘
     */
    public static DisplayImageOptions.Builder getHttpBuilder(int defaultImage) {
        // One placeholder image covers the loading, empty-URI and failure states.
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(defaultImage)
                .showImageForEmptyUri(defaultImage)
                .showImageOnFail(defaultImage)
                .cacheInMemory(true)
                .cacheOnDisk(true);
    }

    /**
     * 本地图片：只缓存在内存
     */
    public static DisplayImageOptions.Builder getLocalBuilder() {
        // considerExifParams lets the loader rotate local photos according to their EXIF
        // orientation.
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .considerExifParams(true);
    }
}
