/*
 * Base for business managers. It holds the context and a logging tag, and through Constant.Request
 * gives subclasses request constants such as REQUEST_CHECK_APP_VERSION. TestCallback hands each
 * server result straight to the caller.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.sdk.Constant;

import java.util.Map;

/**
 * 业务模块的基类
 */
public abstract class AbstractManager implements Constant.Request {

    /**
     * Uses the runtime subclass name, for example "VersionManager".
     */
    protected final String TAG = getClass().getSimpleName();

    protected Context mContext;

    public AbstractManager(Context context) {
        mContext = context;
    }

    /**
     * 不做处理，直接把结果交给调用者
     */
    static class TestCallback extends AbstractRequestCallback {
        public TestCallback(Context context, int event, RequestCallback callback) {
            super(context, event, callback);
        }

        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            // Every response counts as a success, so the caller sees isok true whenever the
            // request itself succeeded; request failures still report false.
            return true;
        }

        @Override
        public void onFailure(Throwable th) {
        }
    }
}
