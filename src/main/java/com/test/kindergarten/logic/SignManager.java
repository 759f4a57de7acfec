/*
 * Requests a baby's sign records for one year and month through CoreService, wrapping the caller's
 * callback in a TestCallback declared in this class.
 */
package com.test.kindergarten.logic;

import android.content.Context;
import android.util.Pair;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class SignManager extends AbstractManager {

    public SignManager(Context context) {
        super(context);
    }
    
    public void getBabySign(int year, int month, RequestCallback callback) {
        Log.i(TAG, "UserManager getBabyInfo");
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_BABY_SIGN;
        tran.callback = new TestCallback(mContext, tran.what, callback);
        // Year goes first and month second. Nothing checks their ranges, so a month of 13 is sent
        // as given.
        Pair<Integer, Integer> data = new Pair<Integer, Integer>(year, month);
        tran.object = data;
        CoreService.requestTransaction(mContext, tran);
    }

    /**
     * Declared inside SignManager, so the unqualified TestCallback in getBabySign resolves to this
     * class rather than to any inherited one. onSuccessed logs and returns true.
     */
    class TestCallback extends AbstractRequestCallback {
        public TestCallback(Context context, int event, RequestCallback callback) {
            super(context, event, callback);
        }
    
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            Log.i("test" + TAG, "getBabyInfo result = " + result);
            return true;
        }
    
        @Override
        public void onFailure(Throwable th) {
        }
    }
}
