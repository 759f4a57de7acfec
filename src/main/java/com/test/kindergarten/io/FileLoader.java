/*
 * Downloads files over HTTP and names local files under the app's private files directory.
 * downloadFile gives each download a task id and queues it on a single-thread executor, so
 * downloads run one after another. Start, progress, finish or failure are posted to the listener
 * on the main thread through a handler. The target path comes from getLocalFile, so a later lookup
 * with the same type and URL finds the saved file. A failed download deletes its partial file. The
 * class is a lazily created singleton.
 */
package com.test.kindergarten.io;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.test.kindergarten.KindergartenApplication;
import com.test.kindergarten.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 文件下载与临时文件，文件保存在应用的files目录下
 */
public class FileLoader {

    private static final String TAG = FileLoader.class.getSimpleName();

    /** 回调所在的线程：UI为主线程 */
    public enum FileLoadType {
        UI
    }

    /** 临时文件的类型 */
    public enum TempFileType {
        /**
         * The suffix is appended to the timestamp that names a temp file.
         */
        Photo(".jpg"), Audio(".amr"), Video(".mp4");

        final String suffix;

        TempFileType(String suffix) {
            this.suffix = suffix;
        }
    }

    /**
     * Every callback arrives on the main thread and carries the id that downloadFile returned.
     */
    public interface FileLoadListener {
        void onLoadStart(int taskId);

        /**
         * percentage is 0 when the server sends no content length.
         */
        void onLoadProgress(int taskId, int hasLoad, int totalSize, int percentage);

        void onLoadFinished(int taskId, File file);

        void onLoadFailed(int taskId, IOException e);
    }

    private static FileLoader sFileLoader;

    /**
     * A single thread, so queued downloads run strictly in order, one at a time.
     */
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();

    private final Handler mUIHandler = new Handler(Looper.getMainLooper());

    /**
     * Ids start at 1 and grow by one per call; incrementAndGet keeps them unique across threads.
     */
    private final AtomicInteger mTaskId = new AtomicInteger();

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized FileLoader getInstance() {
        if (sFileLoader == null) {
            sFileLoader = new FileLoader();
        }
        return sFileLoader;
    }

    private static File getDirectory(String name) {
        Context context = KindergartenApplication.getContext();
        File dir = new File(context.getFilesDir(), name);
        // mkdirs does nothing when the directory already exists, so it can run on every lookup.
        dir.mkdirs();
        return dir;
    }

    /**
     * 新建一个临时文件
     */
    public File getTempFile(TempFileType type) {
        // The name is the current time in milliseconds plus the suffix, so two calls for the same
        // type within the same millisecond return the same path.
        return new File(getDirectory("temp"), System.currentTimeMillis() + type.suffix);
    }

    /**
     * 下载后文件在本地的位置
     */
    public File getLocalFile(FileType type, String url) {
        // The file name is the text after the last '/', so ".../a/story.amr" gives "story.amr". A
        // URL with no '/' is used whole, and a query string stays in the name.
        String name = url.substring(url.lastIndexOf('/') + 1);
        // The folder is the lowercase enum name, for example Audio becomes files/audio. Two URLs
        // that end in the same segment map to the same file.
        return new File(getDirectory(type.name().toLowerCase()), name);
    }

    /**
     * 在后台下载文件，结果在主线程中通知
     * @return 任务标识
     */
    public int downloadFile(FileLoadType loadType, final FileType type, final String url,
            final FileLoadListener listener) {
        // The id is taken on the caller's thread, so it can be returned before the job even
        // starts.
        final int taskId = mTaskId.incrementAndGet();
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // The start is posted too, so on the main thread the order is start, then
                // progress, then finished or failed, because the handler runs posts in the order
                // they arrive.
                post(new Runnable() {
                    public void run() {
                        listener.onLoadStart(taskId);
                    }
                });
                // Any existing file at this path is overwritten when download opens it.
                final File file = getLocalFile(type, url);
                try {
                    download(taskId, url, file, listener);
                    post(new Runnable() {
                        public void run() {
                            listener.onLoadFinished(taskId, file);
                        }
                    });
                } catch (final IOException e) {
                    Log.e(TAG, "downloadFile " + url, e);
                    // The partial file is removed so the local path does not hold an incomplete
                    // download.
                    file.delete();
                    post(new Runnable() {
                        public void run() {
                            listener.onLoadFailed(taskId, e);
                        }
                    });
                }
            }
        });
        return taskId;
    }

    private void download(final int taskId, String url, File file, final FileLoadListener listener)
            throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Any status other than 200 fails the task, with the code in the message, for example
            // "HTTP 404".
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the server gives no length.
            final int total = connection.getContentLength();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int count;
                int loaded = 0;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    loaded += count;
                    // A final copy is needed because the posted Runnable must see the count at
                    // this moment, not a later value.
                    final int hasLoad = loaded;
                    post(new Runnable() {
                        public void run() {
                            // The 100L forces a long multiplication, so the product cannot
                            // overflow int on large files. Example: 4096 bytes of 8192 gives 50.
                            listener.onLoadProgress(taskId, hasLoad, total,
                                    total > 0 ? (int) (hasLoad * 100L / total) : 0);
                        }
                    });
                }
            } finally {
                // The streams are closed even when a read or write throws.
                out.close();
                in.close();
            }
        } finally {
            // This outer finally also covers the early throw on an error status.
            connection.disconnect();
        }
    }

    private void post(Runnable runnable) {
        mUIHandler.post(runnable);
    }
}
