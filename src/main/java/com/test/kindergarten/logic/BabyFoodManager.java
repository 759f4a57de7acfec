/*
 * Requests the baby food list for one day through CoreService, passing the day in the transaction
 * as a yyyy-MM-dd string. The caller's RequestCallback is wrapped in a BabyFoodCallback, which
 * returns true for every response and ignores failures. The request is asynchronous, so
 * getBabyFoodList returns before any result arrives.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

public class BabyFoodManager extends AbstractManager {

	public BabyFoodManager(Context context) {
		super(context);
	}
	
	/**
	 * time is in epoch milliseconds; 0 selects the current day.
	 */
	public void getBabyFoodList(long time, RequestCallback callback ) {
		Log.i(TAG, "BabyFoodManager getBabyFoodList");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_BABY_FOOD;
        transaction.callback = new BabyFoodCallback(mContext, transaction.what, callback);
        transaction.object = formatDate(time);
        CoreService.requestTransaction(mContext, transaction);
	}
	
	/**
	 * A new formatter is built on each call, so no instance is shared between threads; the default
	 * time zone decides which day given milliseconds fall on.
	 */
	private String formatDate(long time) {
		if (time ==0) time = System.currentTimeMillis();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String date=sdf.format(new Date(time)); 
		return date;
	}
	
	
	class BabyFoodCallback extends AbstractRequestCallback {

		public BabyFoodCallback(Context context, int what, RequestCallback callback) {
			super(context, what, callback);
		}

		@Override
		public boolean onSuccessed(Map<String, Object> response) {
			return true;
		}
		@Override
		public void onFailure(Throwable t) {
			
		}
		
	}
}
