/*
 * Returns the image loader's per-app cache directory, using the stored application context. It
 * works only after the application's onCreate has set that context.
 */
package com.test.kindergarten.io;

import com.nostra13.universalimageloader.utils.StorageUtils;
import com.test.kindergarten.KindergartenApplication;

import java.io.File;

/**
 * 图片的磁盘缓存
 */
public class DiscCache {

    /**
     * 图片缓存所在的目录
     */
    public static File getCacheDirectory() {
        return StorageUtils.getIndividualCacheDirectory(KindergartenApplication.getContext());
    }
}
