/*
 * Routes content-provider calls for nine registered table URIs to the inherited database handle
 * mSQLiteDatabase. Every operation first resolves the URI to a table name through getTableByUri,
 * which uses the static UriMatcher filled when the class loads. When that name is empty, delete
 * and update return 0, query returns null and insert returns the URI with id 0 appended.
 */
package com.test.kindergarten.provider;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.test.kindergarten.Log;

public class KindergartenProvider extends  BaseProvider implements
		KindergartenConstant.Table {
	
	/**
	* the content URI of this provider, built from its authority
	*/
	static final Uri CONTENT_URI = Uri.parse("content://"+com.test.kindergarten.provider.KindergartenProvider.AUTHORITY);
	
	/**
	 * The qualified reference in CONTENT_URI above compiles and sees this value because AUTHORITY
	 * is a compile-time constant.
	 */
	private static final String AUTHORITY = "com.test.kindergarten.provider";
	
	/**
	 * NO_MATCH is what match returns for any URI not registered below, which sends getTableByUri
	 * to its default branch.
	 */
	private static final UriMatcher sURLMatcher = new UriMatcher(UriMatcher.NO_MATCH);
	
	private static final int M_ADVERT = 0x1;
	private static final int M_ABOUT_APP = 0x2;
	private static final int M_AREA = 0x3;
	/**宝宝动态*/
	private static final int M_BABY_DYNAMIC = 0x4;
	/**宝宝动态评论*/
	private static final int M_BABY_DYNAMIC_COMMENT = 0x5;
	/**宝宝食谱*/
	private static final int M_BABY_FOOD = 0x6;
	/**宝宝活动*/
	private static final int M_BABY_ACTIVE = 0x7;
	/**宝宝监护人*/
	private static final int M_BABY_GUARDIAN = 0x8;
	/**宝宝*/
	private static final int M_BABY_LIST = 0x9;
	
	static {
		sURLMatcher.addURI(AUTHORITY, TABLE_ADVERT, M_ADVERT);
		sURLMatcher.addURI(AUTHORITY, TABLE_ABOUT_APP, M_ABOUT_APP);
		sURLMatcher.addURI(AUTHORITY, TABLE_AREA, M_AREA);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_DYNAMIC, M_BABY_DYNAMIC);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_DYNAMIC_COMMENT, M_BABY_DYNAMIC_COMMENT);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_FOOD, M_BABY_FOOD);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_ACTIVE, M_BABY_ACTIVE);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_GUARDIAN, M_BABY_GUARDIAN);
		sURLMatcher.addURI(AUTHORITY, TABLE_BABY_LIST, M_BABY_LIST);
		
	}
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		String tableName = getTableByUri(uri);
		int rows = 0;
		if (!TextUtils.isEmpty(tableName)) {
			rows = mSQLiteDatabase.delete(tableName, selection, selectionArgs);
		}
		return rows;
	}

	@Override
	public String getType(Uri uri) {
		// Returns the table name, not a MIME type, and an empty string for unregistered URIs.
		return getTableByUri(uri);
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		String tableName = getTableByUri(uri);
		Uri insertUri;
		if (TextUtils.isEmpty(tableName)) {
			insertUri = ContentUris.withAppendedId(uri, 0);
		} else {
			long rowId = 0;
			    rowId = mSQLiteDatabase.insert(tableName, null, values);
			insertUri = ContentUris.withAppendedId(uri, rowId);
		}

		return insertUri;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		String tableName = getTableByUri(uri);
		Cursor cursor = null;
		if (!TextUtils.isEmpty(tableName)) {
			cursor = mSQLiteDatabase.query(tableName, projection, selection,
					selectionArgs, null, null, sortOrder);
		}

		return cursor;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		String tableName = getTableByUri(uri);
		int rows = 0;
		if (!TextUtils.isEmpty(tableName)) {
			rows = mSQLiteDatabase.update(tableName, values, selection,
					selectionArgs);
		}

		return rows;
	}
	
	/**
	 * Maps a URI to its table through the match codes above. Any URI outside the nine registered
	 * paths yields an empty string and logs an error with a new Exception, so the log shows the
	 * caller's stack.
	 */
	private String getTableByUri(Uri uri) {
		String tableName = "";

		switch (sURLMatcher.match(uri)) {
		case M_ADVERT:
			tableName = TABLE_ADVERT;
			break;
		case M_ABOUT_APP:
			tableName = TABLE_ABOUT_APP;
			break;
		case M_AREA:
			tableName = TABLE_AREA;
			break;
		case M_BABY_DYNAMIC:
			tableName = TABLE_BABY_DYNAMIC;
			break;
		case M_BABY_DYNAMIC_COMMENT:
			tableName = TABLE_BABY_DYNAMIC_COMMENT;
			break;
		case M_BABY_FOOD:
			tableName = TABLE_BABY_FOOD;
			break;
		case M_BABY_ACTIVE:
			tableName = TABLE_BABY_ACTIVE;
			break;
		case M_BABY_GUARDIAN:
			tableName = TABLE_BABY_GUARDIAN;
			break;
		case M_BABY_LIST:
			tableName = TABLE_BABY_LIST;
			break;
		default:
			Log.e(TAG,
					"The uri not match any table, please check the Uri is right.",
					new Exception());
			break;
		}

		return tableName;
	}
}
