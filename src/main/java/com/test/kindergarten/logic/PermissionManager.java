/*
 * Asks CoreService about a function key and tags the request with a caller-chosen int id. The key
 * travels as the transaction payload. The id stays inside PerminssionCallback, which writes it
 * into the result map on success so that the result carries both.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class PermissionManager extends AbstractManager {

    public PermissionManager(Context context) {
        super(context);
    }
    
    /**
     * Map key under which onSuccessed stores the caller's id.
     */
    public static final String KEY_ID = "key_id";
    
    /**
     * fun1 to fun17 are fixed key strings. isPerform forwards whatever funKey it receives as
     * tran.object without checking it against them.
     */
    public static final String fun1 = "2014122610341772144"; 
    
    public static final String fun2 = "2014122610343651659";
    
    public static final String fun3 = "2014122723540938291";
    
    public static final String fun4 = "2014122820135267157";
    
    public static final String fun5 = "2014122820361754879";
    
    public static final String fun6 = "2014122923012967615";
    
    public static final String fun7 = "2014123010362941561";
    
    public static final String fun8 = "2014123016122359248";
    
    public static final String fun9 = "2014123117465434475";
    
    public static final String fun10 = "2014123118411841138";
    
    public static final String fun11 = "2014123121511372126";
    
    public static final String fun12 = "2014123121512867326";
    public static final String fun13= "2015010101183023127";
    public static final String fun14= "2015010114444175646";
    public static final String fun15= "2015010115365728922";
    public static final String fun16= "2015010117515462246";
    public static final String fun17= "2015010123141337751";
    
    public void isPerform(String funKey, int id, RequestCallback callback) {
        Log.i("jdoe" + TAG, "UserManager getBabyInfo");
        CoreService.Transaction tran = new CoreService.Transaction();
        // The request code here is the literal 1056 rather than a named constant.
        tran.what = 1056;
        // The id is not sent. The callback holds it, and it only reappears in the success result.
        tran.callback = new PerminssionCallback(mContext, tran.what, id, callback);
        tran.object = funKey;
        CoreService.requestTransaction(mContext, tran);
    }
    
    class PerminssionCallback extends AbstractRequestCallback {
        int id;
        public PerminssionCallback(Context context, int event, int id, RequestCallback callback) {
            super(context, event, callback);
            this.id = id;
        }
    
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            Log.i("test" + TAG, "getBabyInfo result = " + result);
            // Requires a non-null, mutable result map, and any existing key_id entry is
            // overwritten. Example: isPerform(fun3, 7, cb) yields a result with key_id mapped to
            // 7.
            result.put(KEY_ID, id);
            return true;
        }
    
        @Override
        public void onFailure(Throwable th) {
        }
    }
}
