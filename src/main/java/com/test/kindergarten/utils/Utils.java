/*
 * Static helpers for an Android app: connectivity checks, showing and hiding the soft keyboard,
 * overlaying two bitmaps, turning relative paths into web URLs, and sorting file extensions into
 * image, video and audio codes. The constants at the top are the codes getFileType returns, and
 * the methods share no other state.
 */
package com.test.kindergarten.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.MimeTypeMap;

import java.io.File;

public class Utils {

    /**
     * Return codes of getFileType; 0, returned for any other known type, has no constant.
     */
    public final static int IMAGE_FILE = 1;
    public final static int VIDEO_FILE = 2;
    public final static int AUDIO_FILE = 3;
    public final static int ERROR_FILE = -1;

    /**
     * 判断是否有网络
     */
    public static boolean isNetworkAvailable(Context context) {
        // getNetworkInfo returns null for a network type the device lacks, hence the null checks.
        // Wi-Fi is checked first, and either connection being up gives true.
        ConnectivityManager connManager = (ConnectivityManager) context
                .getApplicationContext().getSystemService(
                        Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobNetInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNetInfo = connManager
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        boolean networkAvailable = false;

        if (wifiNetInfo != null && wifiNetInfo.isConnected())
            networkAvailable = true;
        else if (mobNetInfo != null && mobNetInfo.isConnected())
            networkAvailable = true;

        return networkAvailable;
    }

    public static String formatString(Context context, int resource,
                                      Object... args) {
        // Fills the string resource's format placeholders with args.
        return context.getString(resource, args);
    }

    /**
     * 隐藏键盘
     */
    public static void hideInputMethod(Activity activity) {
        if (activity != null) {
            // The focused view supplies the window token, so with no focused view nothing happens.
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) activity
                        .getApplicationContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null) {
                    boolean isOpen = mInputMethodManager.isActive();
                    if (isOpen) {
                        mInputMethodManager.hideSoftInputFromWindow(
                                view.getWindowToken(), 0);
                    }
                }
            }
        }
    }

    /**
     * 显示键盘
     */
    public static void showInputMethod(Activity activity) {
        if (activity != null) {
            View view = activity.getCurrentFocus();
            if (view != null) {
                InputMethodManager mInputMethodManager = (InputMethodManager) activity
                        .getApplicationContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                if (mInputMethodManager != null) {
                    boolean isOpen = mInputMethodManager.isActive();
                    if (isOpen) {

                        // toggleSoftInput flips the keyboard's current state, and it runs only
                        // when a view has focus and the input method manager reports itself
                        // active.
                        mInputMethodManager.toggleSoftInput(0,
                                InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                }
            }
        }
    }

    /**
     * Instance method, unlike the rest. Returns a new ARGB_8888 bitmap the size of background,
     * with foreground drawn over it from the top-left. Parts of the foreground beyond the
     * background's bounds are cut off, and a null background gives null.
     */
    public Bitmap toConformBitmap(Bitmap background, Bitmap foreground) {
        if (background == null) {
            return null;
        }
        int bgWidth = background.getWidth();
        int bgHeight = background.getHeight();
        // create the new blank bitmap 创建一个新的和SRC长度宽度一样的位图
        Bitmap newbmp = Bitmap
                .createBitmap(bgWidth, bgHeight, Bitmap.Config.ARGB_8888);
        Canvas cv = new Canvas(newbmp);
        // draw bg into
        cv.drawBitmap(background, 0, 0, null);// 在 0，0坐标开始画入src
        // draw fg into
        cv.drawBitmap(foreground, 0, 0, null);
        // save all clip 保存
        cv.save(Canvas.ALL_SAVE_FLAG);// 保存
        cv.restore();
        return newbmp;
    }

    /**
     * 获取资源的真实路径
     */
    public static String getRealUrlPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            if (!path.toLowerCase().startsWith("http")) {
                path = System.getProperty("kindergarten.web_url", "http://203.0.113.1:8068") + path.replace("\\", "/");
            }
        }
        return path;
    }

    /**
     * 路径是否存在，存在则返回File 否则null
     */
    public static File getFileFromPath(String path) {
        // Returns the File only if something exists at the path, file or directory; a null path
        // makes the File constructor throw.
        File file = new File(path);
        if (file != null && file.exists()) {
            return file;
        } else {
            return null;
        }
    }

    /**
     * 通过文件后缀名判断文件类型
     *
     * @param extension 文件后缀名
     * @return 1: image ;  2: video ; 3: audio ;  -1: NG ; 0: other
     */
    public static int getFileType(String extension) {
        // Expects the extension without its dot, as MimeTypeMap does. "jpg" maps to an image type
        // and gives 1, "mp3" to audio and gives 3, and "pdf" to an application type and gives 0;
        // an unknown extension gives -1.
        String mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(extension);
        return TextUtils.isEmpty(mimeType) ? ERROR_FILE : mimeType
                .startsWith("image") ? IMAGE_FILE : mimeType
                .startsWith("video") ? VIDEO_FILE : mimeType
                .startsWith("audio") ? AUDIO_FILE : 0;
    }

    /**
     * 去掉内容中的img标签
     */
    public static String filterImageTag(String content) {
        // Removes from the first "<img" through the next "/>", then recurses until no such pair
        // remains. replace also drops every other identical copy of that tag. "a<img src=x/>b"
        // becomes "ab", and null returns null.
        if (content != null) {
            int start = content.indexOf("<img");
            if (start >= 0) {
                int end = content.indexOf("/>", start);
                if (end >= 0) {
                    content = filterImageTag(content.replace(content.subSequence(start, end + 2), ""));
                }
            }
        }
        return content;
    }

}
