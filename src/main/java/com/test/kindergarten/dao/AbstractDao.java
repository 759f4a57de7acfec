/*
 * Base for database access built on AsyncQueryHandler, which runs each operation off the calling
 * thread and reports completion back through these overrides. Every completion is relayed to a
 * single callback. For queries, the subclass first turns the cursor into models, and the cursor is
 * closed before the callback receives those models.
 */
package com.test.kindergarten.dao;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * 异步访问本地数据库的基类，把每次操作的结果交给回调
 */
public abstract class AbstractDao extends AsyncQueryHandler {

	private KindergartenAsyncQueryResultCallback mCallback;

	public AbstractDao(Context context,
			KindergartenAsyncQueryResultCallback callback) {
		super(context.getContentResolver());
		mCallback = callback;
	}

	/**
	 * 把查询到的Cursor转成Model或List<Model>
	 */
	protected abstract Object cursorToModelOrModelList(int token,
			Object cookie, Cursor cursor);

	@Override
	protected void onQueryComplete(int token, Object cookie, Cursor cursor) {
		// Conversion has to finish before the close below, because the rows cannot be read
		// afterwards. A subclass must not keep the cursor, and must handle a null cursor.
		Object results = cursorToModelOrModelList(token, cookie, cursor);
		if (cursor != null) {
			cursor.close();
		}
		// The callback is used without a null check, so every DAO needs one at construction.
		mCallback.onQueryComplete(token, cookie, results);
	}

	@Override
	protected void onInsertComplete(int token, Object cookie, Uri uri) {
		mCallback.onInsertComplete(token, cookie, uri);
	}

	@Override
	protected void onUpdateComplete(int token, Object cookie, int result) {
		mCallback.onUpdateComplete(token, cookie, result);
	}

	@Override
	protected void onDeleteComplete(int token, Object cookie, int result) {
		mCallback.onDeleteComplete(token, cookie, result);
	}
}
