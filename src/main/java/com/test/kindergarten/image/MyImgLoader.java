/*
 * Loads video thumbnails for the rows of a ListView in background tasks and keeps them in a
 * soft-referenced cache keyed by list position. loadImage checks the cache and, on a miss, starts
 * an ImageLoadTask. That task builds and crops the thumbnail off the UI thread and caches it. It
 * then applies the thumbnail to the row's ImageView, but only if the current path is unchanged and
 * the view still shows that position. After a thumbnail is applied, a handler debounces the
 * adapter refresh and later invalidates the list. setCurrentPath must be called before loading,
 * because every task compares its path with mCurrentPath.
 */
package com.test.kindergarten.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.test.kindergarten.Log;
import com.test.kindergarten.R;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.RejectedExecutionException;

public class MyImgLoader {

	
	/**
	 * Used only as the map's initial capacity; nothing evicts entries when more thumbnails than
	 * this are cached.
	 */
	private static final int MAX_CAPACITY = 50;
	 private static final String TAG = "ImageLoader";
	    /**
	     * Maps a position string to a soft reference, so the garbage collector may reclaim
	     * thumbnails under memory pressure; a cleared reference is removed on its next lookup.
	     */
	    private ConcurrentHashMap<String, SoftReference<Drawable>> mSecondLevelCache = new ConcurrentHashMap<String, SoftReference<Drawable>>(MAX_CAPACITY);

		private static final long DELAY_BEFORE_PURGE = 1000;
	    private Context context;
	    private ChangedHandler mHandler;
	    /**
	     * Path whose files are being shown; a task started for a different path discards its
	     * result.
	     */
	    String mCurrentPath;
	    private ListView mList ;
	    /** The preview image or thumbnail max size/width/height. */
	    public static int PREVIEW_MAX_SIZE;
	    
	    public MyImgLoader(Context context, ListView list) {
	    	super();
	        this.context = context;
	        // The field is static, so the most recently constructed loader sets the crop limit for
	        // all instances.
	        PREVIEW_MAX_SIZE = context.getResources().getDimensionPixelSize(R.dimen.emailyh_fileview_preview_max_size);
	        mHandler = new ChangedHandler();
	        mList = list;
	    }
	    public void setCurrentPath(String currentPath) {
	        this.mCurrentPath = currentPath;
	        
	    }

	    
	    /**
	     * Debounces refreshes by removing any pending notify and reposting it after 300 ms, so
	     * thumbnails finishing close together cause one notifyDataSetChanged, on the last adapter
	     * passed.
	     */
	    private void notifyChanged(BaseAdapter adapter) {
	        mHandler.removeMessages(ChangedHandler.MSG_NOTIFY_CHANGED);
	        Message msg = Message.obtain(mHandler, ChangedHandler.MSG_NOTIFY_CHANGED, adapter);
	        mHandler.sendMessageDelayed(msg, 300L);
	    }
	    private class ChangedHandler extends Handler {
	        private static final int MSG_REFRESH = 0x02;
	        private static final int MSG_NOTIFY_CHANGED = 0x01;

	        @Override
	        public void handleMessage(final Message msg) {
	            switch (msg.what) {
	                case MSG_NOTIFY_CHANGED:
	                    ((BaseAdapter) msg.obj).notifyDataSetChanged();
	                    // Second delayed step, which invalidates the list 300 ms after the adapter
	                    // was notified.
	                    sendEmptyMessageDelayed(MSG_REFRESH, 300L);
	                    break;
	                case MSG_REFRESH:
                    mList.invalidate();
	                    break;
	                default:
	                    break;
	            }
	        }
	    }
	    
	    /**
	     * Drops every cached thumbnail; System.gc only asks the VM to collect and may do nothing.
	     */
	    public void clear() {
	        mSecondLevelCache.clear();
	        System.gc();
	    }
	    

		/**
		 * Wraps clear in a Runnable so it can be posted to or scheduled on a Handler.
		 */
		public Runnable mClearCache = new Runnable() {
			public void run() {
				clear();
			}
		};


	    public Drawable getBitmapFromCache(int imageId) {
	        // The key holds only the position, for example 7 becomes "7", so an entry stays tied
	        // to that position across path changes until clear runs.
	        String url = String.valueOf(imageId);
	        return getFromSecondLevelCache(url);
	    }

	    private Drawable getFromSecondLevelCache(String url) {
	        Drawable foundedBitmapDrawable = null;
	        // Locking makes the read and the removal of a cleared reference one step relative to
	        // addImage2Cache.
	        synchronized (mSecondLevelCache) {
	            SoftReference<Drawable> softReference = mSecondLevelCache.get(url);
	            if (softReference != null) {
	                foundedBitmapDrawable = softReference.get();
	                if (foundedBitmapDrawable == null) {
	                    mSecondLevelCache.remove(url);
	                }
	            }
	        }
	        return foundedBitmapDrawable;
	    }

	    
	    private int mThrend;
	    /**
	     * Starts a task only on a cache miss; on a hit it returns without touching the view. trend
	     * is only stored.
	     */
	    public void loadImage(List<File> list, BaseAdapter adapter, ImageView view, int position, int trend, String path) {
	    	mThrend = trend;
	        Drawable cacheDrawableRef = getBitmapFromCache(position);
	        if (cacheDrawableRef == null) {
	        	ImageLoadTask imageLoadTask = new ImageLoadTask();
	            try {
	            	// Argument order must match the index-based casts in doInBackground: context,
	            	// list, adapter, position, view, path.
	            	imageLoadTask.execute(context, list, adapter,
	                        position,view, path);
	            } catch (RejectedExecutionException e) {
	                Log.i(TAG, "RejectedExecutionException");
	            }
	        }

	    }


	    /**
	     * Null keys or drawables are ignored; ConcurrentHashMap would reject them.
	     */
	    private void addImage2Cache(String url, Drawable drawable) {
	        if (drawable == null || url == null) {
	            return;
	        }
	        synchronized (mSecondLevelCache) {
	            mSecondLevelCache.put(url, new SoftReference<Drawable>(drawable));
	        }
	    }


	    class ImageLoadTask extends AsyncTask<Object, Void, Drawable> {
	        
	        Context context;
	        BaseAdapter adapter;
	        List<File> fileList = new ArrayList<File>();
	        String path;
	        ImageView view;
	        int position;

	        @Override
	        protected Drawable doInBackground(final Object... params) {
	        	
	            this.context = (Context) params[0];
	            this.fileList = (List<File>) params[1];
	            this.adapter = (BaseAdapter) params[2];
	            this.position = (Integer) params[3];
	            this.view = (ImageView) params[4];
	            this.path = (String) params[5];
	            
	            // Returns early when the shown path changed after this task was queued.
	            if (path ==null || !MyImgLoader.this.mCurrentPath.equals(path)) {
	                return null;
	            }
	            // Another task may already have loaded this position, so no second decode is done.
	            Drawable cachedDrawableRef = MyImgLoader.this.getBitmapFromCache(position);
	            if (cachedDrawableRef != null) {
	                return null;
	            } else if(view == null || (view !=null && view.getTag().equals(position))) {
	            	Drawable loadDrawableFrom = loadDrawableFrom(context, fileList, position);
	                // Rechecked after the slow decode because the path may have changed meanwhile;
	                // in that case the thumbnail is not cached.
	                if (path == null || !MyImgLoader.this.mCurrentPath.equals(path)) {
	                    return null;
	                }
	                if (loadDrawableFrom == null) {
	                    return null;
	                } else {
	                        addImage2Cache(String.valueOf(position), loadDrawableFrom);
	                }
	                return loadDrawableFrom;
	            } else {
	                return null;
	            }
	            
	        }

	        @Override
	        protected void onPostExecute(Drawable cacheResult) {
	            if (path ==null || !MyImgLoader.this.mCurrentPath.equals(path)) {
	                return;
	            }
	            // Null here means doInBackground returned early or the soft reference was already
	            // cleared, so nothing is drawn.
	            Drawable cachedDrawableRef = MyImgLoader.this.getBitmapFromCache(position);
	            if (cachedDrawableRef == null) {
	                return;
	            }
	            // The view is checked again on the UI thread because the row may have been rebound
	            // during the decode.
	            if (cacheResult != null && view !=null && view.getTag().equals(position)) {
	                MyImgLoader.this.setfileIcon(fileList, view, position, cacheResult);

	                notifyChanged(adapter);  
	            }
	        }
	    }
	    /**
	     * Puts the thumbnail in the background and draws the frame drawable as the image on top of
	     * it.
	     */
	    private void setfileIcon(List<File> list, ImageView ivFile,int position, Drawable cacheResult){

				ivFile.setBackgroundDrawable(cacheResult);
				ivFile.setImageDrawable(context.getResources()
						.getDrawable(R.drawable.emailyh_imageframe));
	    }
	    
	    /**
	     * Builds a full-screen-kind thumbnail from the video file at position; returns null when
	     * position is outside the list or no thumbnail can be made.
	     */
	    public Drawable loadDrawableFrom(Context context, List<File> list,int position) {
	    	Bitmap thumb = null;

			try { 
				thumb = ThumbnailUtils.createVideoThumbnail(list.get(position).getPath(), MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);// 来建立缩略图。
				if(thumb == null){
					return null;
				}
			} catch (IndexOutOfBoundsException e) {
				return null;
			}
			int width = thumb.getWidth();
			int height = thumb.getHeight();
			// Crops from the top-left corner without scaling. With a limit of 200: 640×480 becomes
			// 200×200, 640×120 becomes 120×120, and 150×300 becomes 150×150. A side equal to the
			// limit matches no branch, so 640×200 stays 640×200.
			if (width > PREVIEW_MAX_SIZE && height > PREVIEW_MAX_SIZE) {
				thumb = Bitmap.createBitmap(thumb, 0, 0, PREVIEW_MAX_SIZE,
						PREVIEW_MAX_SIZE);
			} else if (width > PREVIEW_MAX_SIZE && height < PREVIEW_MAX_SIZE) {
				thumb = Bitmap.createBitmap(thumb, 0, 0, height, height);
			} else if (width < PREVIEW_MAX_SIZE && height > PREVIEW_MAX_SIZE) {
				thumb = Bitmap.createBitmap(thumb, 0, 0, width, width);
			}
			BitmapDrawable drawable = new BitmapDrawable(thumb);
	        return drawable;
	    }
	    
	        
	}
