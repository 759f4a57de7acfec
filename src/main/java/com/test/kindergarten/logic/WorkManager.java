/*
 * Requests parenting-knowledge and baby-homework lists and their details as CoreService
 * transactions, each wrapped in a WorkCallback built with the same request code. The two detail
 * methods submit only for a non-empty key. Otherwise they return without submitting anything or
 * touching the callback.
 */
package com.test.kindergarten.logic;

import android.content.Context;
import android.text.TextUtils;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

/**
 * 家园工作，包括育儿知识，宝贝作业等
 *
 */
public class WorkManager extends AbstractManager {

    public WorkManager(Context context) {
        super(context);
    }

    /**
     * 获取育儿知识列表
     * @param callback
     */
    public void getParentalKnowledgeList(RequestCallback callback){
        Log.i(TAG, "getParentalKnowledgeList");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_PARENTING_BABY_KNOLEDGE;
        transaction.callback = new WorkCallback(mContext, transaction.what, callback);

        CoreService.requestTransaction(mContext, transaction);

    }

    /**
     * 获取家长端接收到的宝贝作业
     * @param callback
     */
    public void getParentBabyWorkList(RequestCallback callback){
        Log.i(TAG, "getParentBabyWorkList");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_PARENT_BABY_WORK_LIST;
        transaction.callback = new WorkCallback(mContext, transaction.what, callback);

        CoreService.requestTransaction(mContext, transaction);

    }
    
    /**
     * 获取育儿知识详情
     * @param knowlodgeKey
     * @param callback
     */
    public void getParentalKnowledgeInfo(String knowlodgeKey, RequestCallback callback){
        Log.i(TAG, "getParentalKnowledgeInfo");
        // TextUtils.isEmpty is true for both null and "", so either key sends nothing and the
        // caller's callback is never wrapped or called.
        if(!TextUtils.isEmpty(knowlodgeKey)){
            CoreService.Transaction transaction = new CoreService.Transaction();
            transaction.what = REQUEST_GET_PARENTING_BABY_KNOLEDGE_INFO;
            transaction.callback = new WorkCallback(mContext, transaction.what, callback);
            transaction.object = knowlodgeKey;

            CoreService.requestTransaction(mContext, transaction);
        }
    }

    /**
     * 获取家长端宝贝作业的详细信息
     * @param workKey
     * @param callback
     */
    public void getParentBabyWorkInfo(String workKey, RequestCallback callback){
    	// Same guard as getParentalKnowledgeInfo, but here the log line also sits inside it, so an
    	// empty key leaves no trace.
    	if(!TextUtils.isEmpty(workKey)){
	        Log.i(TAG, "getParentBabyWorkInfo");
	        CoreService.Transaction transaction = new CoreService.Transaction();
	        transaction.what = REQUEST_GET_PARENT_BABY_WORK_INFO;
	        transaction.callback = new WorkCallback(mContext, transaction.what, callback);
            transaction.object = workKey;

	        CoreService.requestTransaction(mContext, transaction);
    	}
    }


    class WorkCallback extends AbstractRequestCallback
    {

        public WorkCallback(Context context,int event,RequestCallback callback) {
            super(context,event,callback);
        }

        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            Log.i("test" + TAG, "getBabyInfo result = " + result);
            // Returns true for any result, even null, without reading the map; only the log line
            // uses it.
            return true;
        }

        @Override
        public void onFailure(Throwable th) {
        }
    }
}
