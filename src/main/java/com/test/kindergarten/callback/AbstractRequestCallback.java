/*
 * Adapts the SDK's request callbacks. A subclass first judges a success result in onSuccessed, or
 * handles a failure in onFailure, on whichever thread the SDK calls back on. The caller's
 * RequestCallback then receives the event, the outcome and the result map on the main thread.
 */
package com.test.kindergarten.callback;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.test.kindergarten.sdk.KindergartenSdkRequestCallback;

import java.util.Map;

/**
 * 请求结果先交给子类处理，再在主线程中通知调用者
 */
public abstract class AbstractRequestCallback implements KindergartenSdkRequestCallback {

    /**
     * Bound to the main looper, so onResult always runs on the UI thread whatever thread delivered
     * the response.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    protected Context mContext;

    /** 请求的事件类型 */
    protected int mRequestEvent;

    private RequestCallback mCallback;

    public AbstractRequestCallback(Context context, int event, RequestCallback callback) {
        mContext = context;
        mRequestEvent = event;
        mCallback = callback;
    }

    /**
     * 请求成功时调用
     * @return 是否成功
     */
    public abstract boolean onSuccessed(Map<String, Object> result);

    /**
     * 请求失败时调用
     */
    public abstract void onFailure(Throwable th);

    @Override
    public void onRequestSuccess(int requestCode, String servicePath, Map<String, Object> result) {
        // The outcome comes from the subclass, so a response that arrives can still be reported as
        // a failure.
        postResult(onSuccessed(result), result);
    }

    @Override
    public void onRequestFailure(int requestCode, String servicePath, Throwable t) {
        onFailure(t);
        // A failure always reports false with a null map, so onResult must not read the map when
        // isok is false.
        postResult(false, null);
    }

    private void postResult(final boolean isok, final Map<String, Object> result) {
        // With no caller callback nothing is posted, but the subclass hooks have already run.
        if (mCallback == null) {
            return;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                mCallback.onResult(mRequestEvent, isok, result);
            }
        });
    }
}
