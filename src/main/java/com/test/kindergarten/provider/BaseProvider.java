/*
 * Base ContentProvider that opens the app's SQLite database through a SQLiteOpenHelper and hands
 * it to subclasses as mSQLiteDatabase. When the database file is first created, the helper builds
 * one table for each entry of TABLES, using the column definitions at the same index of COLUMNS.
 * Each operation asks the helper for a readable or writable database at call time, so the file is
 * opened on first use rather than in onCreate.
 */
package com.test.kindergarten.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

/**
 * 本地数据库的ContentProvider基类，打开应用的SQLite数据库并建表
 */
public abstract class BaseProvider extends ContentProvider implements
		KindergartenConstant.Table {

	protected final String TAG = getClass().getSimpleName();

	private static final String DATABASE_NAME = "kindergarten.db";

	/**
	 * SQLiteOpenHelper calls onCreate only when no database file exists, and onUpgrade when this
	 * number rises. onUpgrade is empty, so raising the version alone leaves existing tables
	 * unchanged.
	 */
	private static final int DATABASE_VERSION = 1;

	/**
	 * TABLES and COLUMNS are parallel arrays and must keep the same length and order, because
	 * onCreate pairs them by index.
	 */
	private static final String[] TABLES = { TABLE_ADVERT, TABLE_ABOUT_APP,
			TABLE_AREA, TABLE_BABY_DYNAMIC, TABLE_BABY_DYNAMIC_COMMENT,
			TABLE_BABY_FOOD, TABLE_BABY_ACTIVE, TABLE_BABY_GUARDIAN,
			TABLE_BABY_LIST };

	private static final String[][] COLUMNS = { COLUMN_ADVERT,
			COLUMN_ABOUT_APP, COLUMN_AREA, COLUMN_BABY_DYNAMIC,
			COLUMN_BABY_DYNAMIC_COMMENT, COLUMN_BABY_FOOD, COLUMN_BABY_ACTIVE,
			COLUMN_BABY_GUARDIAN, COLUMN_BABY_LIST };

	protected SQLiteDatabaseOperation mSQLiteDatabase;

	@Override
	public boolean onCreate() {
		// Constructing the helper does not open the file; the first getReadableDatabase or
		// getWritableDatabase call does.
		mSQLiteDatabase = new DatabaseOperation(getContext());
		return true;
	}

	private static class DatabaseOperation extends SQLiteOpenHelper implements
			SQLiteDatabaseOperation {

		DatabaseOperation(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			for (int i = 0; i < TABLES.length; i++) {
				// The column entries are joined with commas. For example, table x with
				// {"id","name"} gives "CREATE TABLE x (id,name)", and each entry may include its
				// type.
				db.execSQL("CREATE TABLE " + TABLES[i] + " ("
						+ TextUtils.join(",", COLUMNS[i]) + ")");
			}
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

		@Override
		public Cursor query(String table, String[] columns, String selection,
				String[] selectionArgs, String groupBy, String having,
				String orderBy) {
			// The helper caches the opened database, so repeated calls do not reopen the file.
			return getReadableDatabase().query(table, columns, selection,
					selectionArgs, groupBy, having, orderBy);
		}

		@Override
		public Cursor rawQuery(String sql, String[] selectionArgs) {
			return getReadableDatabase().rawQuery(sql, selectionArgs);
		}

		@Override
		public long insert(String table, String nullColumnHack,
				ContentValues values) {
			return getWritableDatabase().insert(table, nullColumnHack, values);
		}

		@Override
		public int delete(String table, String whereClause, String[] whereArgs) {
			return getWritableDatabase().delete(table, whereClause, whereArgs);
		}

		@Override
		public int update(String table, ContentValues values,
				String whereClause, String[] whereArgs) {
			return getWritableDatabase().update(table, values, whereClause,
					whereArgs);
		}

		@Override
		public void execSQL(String sql) {
			getWritableDatabase().execSQL(sql);
		}

		@Override
		public void execSQL(String sql, String[] selectionArgs) {
			getWritableDatabase().execSQL(sql, selectionArgs);
		}

		@Override
		public void beginTransaction() {
			// All the transaction calls act on the helper's cached database. Call begin,
			// setTransactionSuccessful and end on one thread, in that order; without
			// setTransactionSuccessful, endTransaction rolls back.
			getWritableDatabase().beginTransaction();
		}

		@Override
		public void setTransactionSuccessful() {
			getWritableDatabase().setTransactionSuccessful();
		}

		@Override
		public void endTransaction() {
			getWritableDatabase().endTransaction();
		}

		@Override
		public void reset(String tableName) {
			// A null where clause deletes every row but keeps the table.
			getWritableDatabase().delete(tableName, null, null);
		}
	}
}
