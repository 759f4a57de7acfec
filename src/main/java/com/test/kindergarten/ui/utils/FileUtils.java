/*
 * Helpers for media files. They shrink an image into a JPEG temp file, turn a gallery Uri into a
 * file path, and build an Intent to view a local video.
 */
package com.test.kindergarten.ui.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.test.kindergarten.Log;
import com.test.kindergarten.io.FileLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtils {

    private static final String TAG = FileUtils.class.getSimpleName();

    /** 压缩后图片的最大边长 */
    private static final int MAX_SIZE = 1280;

    /**
     * JPEG quality passed to Bitmap.compress, on its 0 to 100 scale.
     */
    private static final int QUALITY = 80;

    /**
     * 把图片缩小并压缩为jpg临时文件
     * @return 压缩后的文件路径，失败时为原路径
     */
    public static String compressImage(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits. A 4000x3000 photo gives 4000, 2000,
        // 1000, so inSampleSize ends at 4 and the result is about 1000x750. If the bounds decode
        // fails, the sizes are -1 and the loop does not run.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // A file that cannot be decoded is returned unchanged.
        if (bitmap == null) {
            return path;
        }
        File file = FileLoader.getInstance().getTempFile(FileLoader.TempFileType.Photo);
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out);
            } finally {
                out.close();
            }
            // The stream is closed before the path is returned.
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "compressImage " + path, e);
            return path;
        } finally {
            // The bitmap is recycled on both the success path and the error path.
            bitmap.recycle();
        }
    }

    /**
     * 图库返回的Uri所对应的文件路径
     */
    public static String getPath(Context context, Uri uri) {
        // A file Uri already holds the path; any other Uri is looked up in the MediaStore DATA
        // column.
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Returns null when the query has no rows, and the cursor is closed either way.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * 播放本地视频的Intent
     */
    public static Intent openVideo(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setDataAndType(Uri.fromFile(file), "video/*");
        return intent;
    }
}
