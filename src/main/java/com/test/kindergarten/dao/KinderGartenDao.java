/*
 * Data-access class that passes its context and query callback to AbstractDao; its cursor
 * conversion returns null for every token, and insertLoginInfo does nothing.
 */
package com.test.kindergarten.dao;

import android.content.Context;
import android.database.Cursor;

public class KinderGartenDao extends AbstractDao {
    public KinderGartenDao(Context context,
                           KindergartenAsyncQueryResultCallback callback) {
        super(context, callback);
    }
	
	@Override
	protected Object cursorToModelOrModelList(int token, Object cookie,
			Cursor cursor) {
		return null;
	}

    public void insertLoginInfo() {

    }

}
