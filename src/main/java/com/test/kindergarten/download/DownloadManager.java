/*
 * Download class that holds only a TAG set to the runtime class's simple name.
 */
package com.test.kindergarten.download;

/**
 * 下载管理类
 */
public class DownloadManager {
    protected final String TAG = getClass().getSimpleName();
}
