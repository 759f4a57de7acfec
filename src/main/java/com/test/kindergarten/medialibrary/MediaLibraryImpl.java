/*
 * Browses the device media store by bucket: the async methods run a subclass query on a new
 * thread, post the result to the callback through a Handler, and cache each bucket's item list
 * after its first load. Subclasses supply the bucket query, the per-bucket item query and the
 * thumbnail lookup. startWork, cancel and setWorkFinished move two synchronized flags. A result is
 * delivered only when no cancel arrived between startWork and the end of the query. Both async
 * methods share these flags.
 */
package com.test.kindergarten.medialibrary;

import android.content.ContentResolver;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.test.kindergarten.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public abstract class MediaLibraryImpl {
	/**
	 * Built from the runtime class, so logs from a MediaLibraryPhoto carry "MediaLibraryPhoto".
	 */
	protected final String TAG = this.getClass().getSimpleName();
	/**
	 * Alias that the subclasses' grouped SQL gives the per-bucket count; the SQL text and this
	 * constant must keep the same name.
	 */
	protected final static String COLUMN_COUNT = "FILE_COUNT";

	protected final ContentResolver mContentResolver;
	/**
	 * Keyed by bucket id; entries are only added, and a cached bucket is served without a new
	 * query.
	 */
	private HashMap<String, List<MediaInfo>> mCacheFiles = new HashMap<String, List<MediaInfo>>();
	private ArrayList<Pair<String, String>> mDirectoryDispalyNames = new ArrayList<Pair<String, String>>();

	protected boolean mIsWorking = false;
	/**
	 * Starts true and goes back to true in setWorkFinished, so it reads false only while a load is
	 * running and has not been cancelled.
	 */
	protected boolean mIsCancelled = true;

	/**
	 * Created on the thread that builds this object, so callbacks run on that thread's Looper;
	 * that thread must have one.
	 */
	private Handler mHandler = new Handler();

	public MediaLibraryImpl(ContentResolver resover) {
		this.mContentResolver = resover;
	}

	public synchronized void cancel() {
		this.mIsCancelled = true;
	}

	protected synchronized void setWorkFinished() {
		this.mIsWorking = false;
		this.mIsCancelled = true;
	}

	protected synchronized void startWork() {
		this.mIsCancelled = false;
		this.mIsWorking = true;
	}

	public synchronized boolean checkIsWorking() {
		return this.mIsWorking;
	}

	protected synchronized boolean checkIsCancelled() {
		return this.mIsCancelled;
	}

	/**
	 * Runs getDirectoryList on a new thread and posts the list to callBack unless cancel was
	 * called meanwhile; a cancelled load gives no callback at all.
	 */
	public void asyncGetDirectoryList(GetDirectoryListCallBack callBack) {
		startWork();

		new Thread() {
			public void run() {
				final List<DirectoryInfo> directories = getDirectoryList();

				if (!mIsCancelled) {
					mHandler.post(new Runnable() {
						public void run() {
							callBack.onResult(directories);
						}
					});
				} else {
					Log.e(TAG, "user cancelled");
				}
				// Runs once the post is queued, not after the callback has run, so checkIsWorking
				// can turn false before onResult executes.
				setWorkFinished();
			}
		}.start();
	}

	private void setMediaItems(final List<MediaInfo> items,
			final GetMediaItemsCallBack callBack) {
		this.mHandler.post(new Runnable() {
			public void run() {
				callBack.onResult(items);
			}
		});
	}

	private synchronized void addCacheFile(String bucketId,
			List<MediaInfo> files) {
		this.mCacheFiles.put(bucketId, files);
	}

	/**
	 * Serves a cached list through the Handler; otherwise queries on a new thread, then caches the
	 * result and posts it. A cancelled load is neither cached nor delivered.
	 */
	public void asyncGetDirectoryItems(final String bucketId,
			final GetMediaItemsCallBack callBack) {
		startWork();

		// On a cache hit the callback still goes through the Handler rather than being called
		// directly.
		if (this.mCacheFiles.containsKey(bucketId)) {
			setMediaItems(this.mCacheFiles.get(bucketId), callBack);

			setWorkFinished();
		} else {
			new Thread() {
				public void run() {
					List<MediaInfo> items = getDirectoryMediaList(bucketId);
					if (!checkIsCancelled()) {
						addCacheFile(bucketId, items);
						setMediaItems(items, callBack);
					} else {
						Log.w(TAG,
								"user cancelled to load items..");
					}

					setWorkFinished();
				}
			}.start();
		}
	}

	/**
	 * Pairs are (bucket name, shown name); duplicates are kept, and the first one added wins in
	 * lookup.
	 */
	public void addDirectoryNickName(Pair<String, String> nickName) {
		this.mDirectoryDispalyNames.add(nickName);
	}

	/**
	 * Matches the first element ignoring case; for example, after adding ("Camera", "Photos"),
	 * "camera" returns "Photos". Null, empty or unmatched names come back unchanged.
	 */
	protected String getDirectoryDisplayName(String directoryBucketName) {
		for (Pair<String, String> pair : this.mDirectoryDispalyNames) {
			if (!TextUtils.isEmpty(directoryBucketName)
					&& directoryBucketName.equalsIgnoreCase(pair.first)) {
				return pair.second;
			}
		}
		return directoryBucketName;
	}

	/**
	 * Joins ids with commas for an SQL "in (...)" list; for example, [3, 7, 9] gives "3,7,9", and
	 * an empty list gives "".
	 */
	protected String formatIdList(List<Long> idList) {
		String imageIDList = "";
		for (int i = 0; i < idList.size(); i++) {
			long id = idList.get(i);

			if (i == idList.size() - 1) {
				imageIDList = imageIDList + id;
			} else {
				imageIDList = imageIDList + id + ",";
			}
		}
		return imageIDList;
	}

	protected abstract List<DirectoryInfo> getDirectoryList();

	protected abstract List<MediaInfo> getDirectoryMediaList(String bucketId);

	/**
	 * Callers read the result by position, so it must be as long as the id list, with each path at
	 * the index of its id; entries stay null where no thumbnail was found, and the video subclass
	 * can return null instead.
	 */
	protected abstract String[] getThumbnail(List<Long> list);

	public interface GetDirectoryListCallBack {
		public void onResult(List<DirectoryInfo> directories);
	}

	public interface GetMediaItemsCallBack {
		public void onResult(List<MediaInfo> items);
	}
}
