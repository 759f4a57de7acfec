/*
 * Requests the monitoring video list through CoreService with no payload, wrapping the caller's
 * callback in MonitorVideoCallback.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class MonitorVideoManager extends AbstractManager {

    public MonitorVideoManager(Context context) {
        super(context);
    }
    
    public void getMonitorVideoList(RequestCallback callback) {
        Log.i("test", "MonitorVideoManager getMonitorVideoList");
        CoreService.Transaction tran = new CoreService.Transaction();
        // Only the request code is set, and no values or object go with the transaction.
        tran.what = REQUEST_GET_VOID_LIST;
        tran.callback = new MonitorVideoCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
    }
    
    
    
    class MonitorVideoCallback extends AbstractRequestCallback {
        public MonitorVideoCallback(Context context, int event, RequestCallback callback) {
            super(context, event, callback);
        }
    
        /**
         * Returns true for every result, null included, and leaves the map untouched. onFailure
         * does nothing here.
         */
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            return true;
        }
    
        @Override
        public void onFailure(Throwable th) {
        }
    }
}
