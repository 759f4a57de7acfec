/*
 * Declares database operations that take a table name, a column array, a where clause with an
 * argument array, or ContentValues, and return a Cursor, a long or an int count. It also declares
 * raw SQL execution, calls to begin, mark successful and end a transaction, and a per-table reset.
 */
package com.test.kindergarten.provider;

import android.content.ContentValues;
import android.database.Cursor;

/**
 * about SQLite operation
 */
public interface SQLiteDatabaseOperation {	
	Cursor query(String table, String[] columns, String selection,
			String[] selectionArgs, String groupBy, String having,
			String orderBy);
	
	Cursor rawQuery(String sql, String[] selectionArgs);
	
	long insert(String table, String nullColumnHack,ContentValues values);
		
	int delete(String table, String whereClause, String[] whereArgs);
	
	int update(String table, ContentValues values, String whereClause,
			String[] whereArgs);
	
	void execSQL(String sql);
	
	void execSQL(String sql, String[] selectionArgs);
	
	public void beginTransaction() ;
	
	public void setTransactionSuccessful() ;
	
	public void endTransaction();
	
	public void reset(String tableName);
}
