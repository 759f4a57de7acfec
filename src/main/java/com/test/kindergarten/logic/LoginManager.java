/*
 * Sends a login request through CoreService and, when the reply arrives, updates a status code,
 * caches the returned guardian and uses the auto-fill flag to decide whether the entered user name
 * and password stay in preferences. login must run first. LoginRequestCallback then writes the
 * state that getUserName, getPassword and getmLoginStatus read later. A successful reply with
 * account state "0" also starts an ad fetch on a background thread.
 */
package com.test.kindergarten.logic;

import android.content.ContentValues;
import android.content.Context;

import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.model.BabyGuardianModel;
import com.test.kindergarten.service.CoreService;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.utils.PreferenceUtils;

import java.util.Map;

public class LoginManager extends AbstractManager {
    public static final String TAG = LoginManager.class.getSimpleName();
    
    /**
     * Starts at 100. login sets 103, a success reply sets 102 and a failure sets 101, so reading
     * it after login shows where the latest attempt stands.
     */
    private int mLoginStatus = 100;
    
    /**
     * Preference store opened under TAG that holds the auto-fill flag and the saved user name and
     * password.
     */
    private PreferenceUtils mLoginPreferenceUtils;
    
    public LoginManager(Context context) {
        super(context);
        mLoginPreferenceUtils = PreferenceUtils.getInstance(mContext, TAG);
    }
    
    public int getmLoginStatus() {
        return mLoginStatus;
    }

    public void setmLoginStatus(int mLoginStatus) {
        this.mLoginStatus = mLoginStatus;
    }
    
    public void login(String userName, String password, RequestCallback callback){
        mLoginStatus = 103;
        CoreService.Transaction tran = new CoreService.Transaction();
        tran.what = REQUEST_LOGIN;
        tran.values = new ContentValues();
        tran.values.put("user_name", userName);
        tran.values.put("password", password);
        // The callback is given the entered credentials because the reply handler decides which of
        // them to save.
        tran.callback = new LoginRequestCallback(mContext, tran.what, userName, password, callback);
        CoreService.requestTransaction(mContext, tran);
    }
    
    public void register(String userName, String password, RequestCallback callback){
       
    }
    
    /**
     * Reply handlers read this flag when the reply arrives, not when login is called, so a change
     * made in between still takes effect.
     */
    public void setAutoFillingUser(boolean isAuto) {
       mLoginPreferenceUtils.saveBoolean("audo_filling", isAuto);
    }

    public boolean isAutoFillingUser() {
        return mLoginPreferenceUtils.getBoolean("audo_filling");
    }
    
    /**
     * Holds the entered password only after an auto-fill login whose account state is "0". A
     * failure, or a "0" login without auto-fill, overwrites it with an empty string.
     */
    public String getPassword() {
        return mLoginPreferenceUtils.getString("password");
    }

    /**
     * After a failure with auto-fill on, the user name is kept while the password is blanked.
     */
    public String getUserName() {
        return mLoginPreferenceUtils.getString("user_name");
    }
    
    /**
     * Starts a new thread on each call and returns at once without waiting. The welcome ad is
     * requested before the video ad.
     */
    public void getNewAd(final Context context) {
        new Thread() {
            public void run() {
                AdManager am = new AdManager(context);
                am.getWelcomAd();
                am.getVideoAd();
            }
        }.start();
    }
    
    class LoginRequestCallback extends AbstractRequestCallback {
        String mUserName;
        String mPassword;
        public LoginRequestCallback(Context context, int event, String un, String psd, RequestCallback callback) {
            super(context, event, callback);
            mUserName = un;
            mPassword = psd;
        }
    
        @Override
        public boolean onSuccessed(Map<String, Object> result) {
            // Set before the result is inspected, so the status reads 102 even when the reply is
            // rejected or the account state is not "0".
            mLoginStatus = 102;
            boolean isok = false;
            if(result != null) {
                // A non-null result must hold a Boolean under result_status, because unboxing a
                // missing value throws NullPointerException.
                boolean status = (Boolean)result.get("result_status");
                Object obj = result.get("result_data");
                if(status) {
                    BabyGuardianModel guardian = (BabyGuardianModel)obj;
                    // The guardian is cached for any reply with status true, before its account
                    // state is checked.
                    Cache.getCache().setGuardian(guardian);
                    if("0".equals(guardian.getAccountState())) {
                        isok = true;
                        // Uses the same context and TAG as mLoginPreferenceUtils.
                        PreferenceUtils pu = PreferenceUtils.getInstance(mContext, TAG);
                        // With auto-fill on, the entered pair is saved. With it off, empty strings
                        // are written, wiping any pair saved earlier.
                        if(isAutoFillingUser()) {
                           pu.saveString("user_name", mUserName);
                           pu.saveString("password", mPassword);
                        } else {
                           pu.saveString("user_name", "");
                           pu.saveString("password", "");
                        }
                        getNewAd(mContext);
                    } else if("1".equals(guardian.getAccountState())){

                    } else if("2".equals(guardian.getAccountState())){

                    }
                }
            }
            // True only when status is true and the account state is "0". A null result, a false
            // status or any other state gives false.
            return isok;
        }
    
        @Override
        public void onFailure(Throwable th) {
            mLoginStatus = 101;
            PreferenceUtils pu = PreferenceUtils.getInstance(mContext, TAG);
            if(isAutoFillingUser()) {
                pu.saveString("user_name", mUserName);
                pu.saveString("password", "");
            } else {
                pu.saveString("user_name", "");
                pu.saveString("password", "");
            }
        }    
    }
}
