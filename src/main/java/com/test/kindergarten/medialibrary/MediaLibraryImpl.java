package com.test.kindergarten.medialibrary;

import android.content.ContentResolver;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;

import com.test.kindergarten.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public abstract class MediaLibraryImpl {
	protected final String TAG = this.getClass().getSimpleName();
	protected final static String COLUMN_COUNT = "FILE_COUNT";

	protected final ContentResolver mContentResolver;
	private HashMap<String, List<MediaInfo>> mCacheFiles = new HashMap<String, List<MediaInfo>>();
	private ArrayList<Pair<String, String>> mDirectoryDispalyNames = new ArrayList<Pair<String, String>>();

	protected boolean mIsWorking = false;
	protected boolean mIsCancelled = true;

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

	public void asyncGetDirectoryList(GetDirectoryListCallBack callBack) {
		startWork();

		new Thread() {
			public void run() {
				final List<DirectoryInfo> directories = MediaLibraryImpl.this
						.getDirectoryList();

				if (!MediaLibraryImpl.this.mIsCancelled) {
					MediaLibraryImpl.this.mHandler
							.post(new Runnable() {
								public void run() {
									callBack.onResult(directories);
								}
							});
				} else {
					Log.e(TAG, "user cancelled");
				}
				MediaLibraryImpl.this.setWorkFinished();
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

	private synchronized void addCacheFile(String BucketID,
			List<MediaInfo> mFiles) {
		this.mCacheFiles.put(BucketID, mFiles);
	}

	public void asyncGetDirectoryItems(final String BucketID,
			final GetMediaItemsCallBack callBack) {
		startWork();

		List<MediaInfo> mFiles = new ArrayList<MediaInfo>();

		if (this.mCacheFiles.containsKey(BucketID)) {
			mFiles = this.mCacheFiles.get(BucketID);
			setMediaItems(mFiles, callBack);

			setWorkFinished();
		} else {
			new Thread() {
				public void run() {
					List<MediaInfo> items = MediaLibraryImpl.this
							.getDirectoryMediaList(BucketID);
					if (!MediaLibraryImpl.this.checkIsCancelled()) {
						MediaLibraryImpl.this.addCacheFile(BucketID, items);
						MediaLibraryImpl.this.setMediaItems(items, callBack);
					} else {
						Log.w(TAG,
								"user cancelled to load items..");
					}

					MediaLibraryImpl.this.setWorkFinished();
				}
			}.start();
		}
	}

	public void addDirectoryNickName(Pair<String, String> nickName) {
		this.mDirectoryDispalyNames.add(nickName);
	}

	protected String getDirectoryDisplayName(String directoryBucketName) {
		Iterator<Pair<String, String>> iterator = this.mDirectoryDispalyNames
				.iterator();
		while (iterator.hasNext()) {
			Pair<String, String> pair = iterator.next();
			if ((!TextUtils.isEmpty(directoryBucketName))
					&& (directoryBucketName.equalsIgnoreCase((String) pair.first))) {
				return (String) pair.second;
			}
		}
		return directoryBucketName;
	}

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

	protected abstract List<MediaInfo> getDirectoryMediaList(String paramString);

	protected abstract String[] getThumbnail(List<Long> list);

	public abstract interface GetDirectoryListCallBack {
		public abstract void onResult(List<DirectoryInfo> paramList);
	}

	public abstract interface GetMediaItemsCallBack {
		public abstract void onResult(List<MediaInfo> paramList);
	}
}
