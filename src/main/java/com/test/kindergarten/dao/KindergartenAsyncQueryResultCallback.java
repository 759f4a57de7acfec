package com.test.kindergarten.dao;

import android.net.Uri;

/**
 * Mirrors the completion methods of Android's AsyncQueryHandler, except that query results arrive
 * already converted to a model or list rather than a Cursor. The token and cookie come back
 * exactly as they were passed, so one implementation can tell several outstanding operations
 * apart.
 */
public interface KindergartenAsyncQueryResultCallback {
    /**
     * Called when an asynchronous query is completed.
     * @param token the token to identify the query, passed in from
     *         {@link AsyncQueryHandler#startQuery}.
     * @param cookie the cookie object passed in from
     *         {@link AsyncQueryHandler#startQuery}.
     * @param results The query results, will be Model class or List<Model>.
     */
	public void onQueryComplete(int token, Object cookie, Object results);

    /**
     * Called when an asynchronous insert is completed.
     *
     * @param token the token to identify the query, passed in from
     *         {@link AsyncQueryHandler#startInsert}.
     * @param cookie the cookie object passed in from
     *         {@link AsyncQueryHandler#startInsert}.
     * @param uri the URL of the newly created row, or null if an
     *        error occurred.
     */
	public void onInsertComplete(int token, Object cookie, Uri uri);

    /**
     * Called when an asynchronous update is completed.
     *
     * @param token the token to identify the query, passed in from
     *         {@link AsyncQueryHandler#startUpdate}.
     * @param cookie the cookie object passed in from
     *         {@link AsyncQueryHandler#startUpdate}.
     * @param result the number of rows updated by the query, or -1
     *        if an error occurred.
     */
	public void onUpdateComplete(int token, Object cookie, int result);

    /**
     * Called when an asynchronous delete is completed.
     *
     * @param token the token to identify the query, passed in from
     *         {@link AsyncQueryHandler#startDelete}.
     * @param cookie the cookie object that's passed in from
     *         {@link AsyncQueryHandler#startDelete}.
     * @param result the numbers of rows deleted by the query, or -1
     *        if an error occurred.
     */
	public void onDeleteComplete(int token, Object cookie, int result);

}
