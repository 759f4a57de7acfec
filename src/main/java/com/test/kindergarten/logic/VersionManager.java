/*
 * Sends the installed version code to CoreService as a version-check transaction, and wraps the
 * caller's callback in TestCallback so the server's answer reaches the caller unchanged.
 */
package com.test.kindergarten.logic;

import android.content.Context;
import android.content.pm.PackageManager;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.service.CoreService;

/**
 * 版本检查
 */
public class VersionManager extends AbstractManager {

    public VersionManager(Context context) {
        super(context);
    }

    /**
     * 以当前安装的版本号检查更新
     */
    public void checkAppVersion(RequestCallback callback) {
        // Stays 0 if the package lookup fails, and the request is still sent with 0.
        int versionCode = 0;
        try {
            versionCode = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "checkAppVersion -> " + e);
        }
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_CHECK_APP_VERSION;
        tran.object = versionCode;
        // The event passed to TestCallback equals tran.what, so onResult reports
        // REQUEST_CHECK_APP_VERSION.
        tran.callback = new TestCallback(mContext, tran.what, callback);
        CoreService.requestTransaction(mContext, tran);
    }
}
