/*
 * Sends three story-related requests through CoreService, each wrapping the caller's callback in
 * the TestCallback nested in AbstractManager. Only getStoryInfo carries a payload, the story key.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

import java.util.Map;

public class StoryManager extends AbstractManager {

    public StoryManager(Context context) {
        super(context);
    }
    
    public void getStoryList(RequestCallback callback) {
        Log.i(TAG, "StoryManager getStoryList");
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_SLEEPING_STORY;
        // The qualified name picks the TestCallback nested in AbstractManager, not a class
        // declared here.
        tran.callback = new AbstractManager.TestCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
    }
    
    /**
     * Only the request code distinguishes this from getStoryList, and neither sends a payload.
     */
    public void getStoryNotice(RequestCallback callback) {
        Log.i(TAG, "StoryManager getStoryNotice");
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_STORY_NOTICE;
        tran.callback = new AbstractManager.TestCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
    }
    
    public void getStoryInfo(String storyKey, RequestCallback callback) {
        Log.i(TAG, "StoryManager getStoryInfo -> storyKey = " + storyKey);
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_GET_SLEEPING_STORY_INFO;
        tran.callback = new AbstractManager.TestCallback(mContext, tran.what, callback);
        // storyKey is sent without an empty check, so a null or empty key still produces a
        // request.
        tran.object = storyKey;
        CoreService.requestTransaction(mContext, tran);
    }
    
    /**
     * Returns true for any result, null included, and ignores failures. Unlike MessageCallback, it
     * logs nothing.
     */
    class StoryCallback extends AbstractRequestCallback {
        public StoryCallback(Context context, int event, RequestCallback callback) {
            super(context, event, callback);
        }
    
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            return true;
        }
    
        @Override
        public void onFailure(Throwable th) {
        }
    }
}
