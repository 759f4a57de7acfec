/*
 * Sends two course requests through CoreService. One asks for the curriculum list with no payload;
 * the other asks for one course's details, with its id as the transaction object. Both wrap the
 * caller's RequestCallback in a CourseCallback, which logs each response, returns true for it and
 * ignores failures. Each call returns once the transaction is queued, and results reach the caller
 * only through its callback.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class CourseManager extends AbstractManager {

	public CourseManager(Context context) {
		super(context);
	}
	
	public void getCurriculumList(RequestCallback callback) {
		Log.i(TAG, "CourseManager getCurriculumList");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_BABY_CURRICULUM;
        transaction.callback = new CourseCallback(mContext, transaction.what, callback);
        CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * The id is passed unchanged as the transaction payload.
	 */
	public void getCourseInfo(String id, RequestCallback callback) {
		Log.i(TAG, "CourseManager getCourseInfo --> date = "+id);
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_COURSE_INFO;
        transaction.callback = new CourseCallback(mContext, transaction.what, callback);
        transaction.object = id;
        CoreService.requestTransaction(mContext, transaction);
	}
	
	class CourseCallback extends AbstractRequestCallback {

		public CourseCallback(Context context, int what, RequestCallback callback) {
			super(context, what, callback);
		}

		@Override
		public boolean onSuccessed(Map<String, Object> response) {
			// Logs under the tag "test" followed by TAG, so these lines can be filtered apart from
			// this class's other logs.
			Log.i("test"+TAG, "getBabyInfo result = " + response);
			return true;
		}

		@Override
		public void onFailure(Throwable t) {
			
		}
		
	}
}
