/*
 * Sends user-profile requests (fetch baby info, change photo, password or birthday) as CoreService
 * transactions, each wrapped in a UserInfoCallback built with the same request code. That callback
 * reads result_status from every successful result. Depending on the request code, it may also
 * cache the fetched baby information or clear a saved password.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.model.BabyInformationModel;
import com.test.kindergarten.service.CoreService;
import com.test.kindergarten.ui.utils.Cache;
import com.test.kindergarten.utils.PreferenceUtils;

import java.util.Map;

/**
 * 和用户信息有关的模块
 *
 */
public class UserManager extends AbstractManager {

	public UserManager(Context context) {
		super(context);
	}


	/**
	 * 获取宝贝的信息
	 */
	public void getBabyInfo(RequestCallback callback) {
		Log.i("test", "UserManager getBabyInfo");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_GET_BABY_INFO;
		transaction.callback = new UserInfoCallback(mContext,transaction.what,callback);

		CoreService.requestTransaction(mContext, transaction);
	}

	public void setUserPhoto(String photoPath,RequestCallback callback) {
		Log.i("test", "UserManager getBabyInfo");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_UPDATE_BABY_PHOTO;
		transaction.callback = new UserInfoCallback(mContext,transaction.what,callback);
		// The photo path is sent as a String in object; it is not checked for existence or
		// emptiness here.
		transaction.object = photoPath;
		CoreService.requestTransaction(mContext, transaction);

	}

	public void setUserPassword(String psd,RequestCallback callback) {
		Log.i("test", "UserManager getBabyInfo");
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_UPDATE_PASSWORD;
		transaction.callback = new UserInfoCallback(mContext,transaction.what,callback);
		transaction.object = psd;
		CoreService.requestTransaction(mContext, transaction);
	}

	/**
	 * 设置宝贝生日
	 *
	 * @param birthDay
	 * @param callback
	 */
	public void updateBabyBirthday(String birthDay, RequestCallback callback) {
		Log.i("test", "updateBabyBirthday birthDay = " + birthDay);
		CoreService.Transaction transaction = new CoreService.Transaction();
		transaction.what = REQUEST_UPDATE_BABY_INFO;
		transaction.callback = new UserInfoCallback(mContext,transaction.what,callback);
		// The birthday string is sent under the general REQUEST_UPDATE_BABY_INFO code; its format
		// is not checked.
		transaction.object = birthDay;
		CoreService.requestTransaction(mContext, transaction);
	}

	class UserInfoCallback extends AbstractRequestCallback {

		public UserInfoCallback(Context context,int event,RequestCallback callback) {
			super(context,event,callback);
		}

		@Override
		public boolean onSuccessed(Map<String, Object> result) {
			Log.i("test" + TAG, "getBabyInfo result = " + result);
			// Requires a non-null map holding a Boolean under result_status, because the cast is
			// unboxed straight into a primitive.
			boolean isok = (Boolean) result.get("result_status");
			// Photo and birthday updates skip both branches and report only the status; the other
			// two codes get extra handling.
			if (mRequestEvent != REQUEST_UPDATE_BABY_PHOTO){
				if (mRequestEvent == REQUEST_GET_BABY_INFO){
					if (isok) {
						BabyInformationModel babyInformationModel = (BabyInformationModel) result.get("result_data");
						// The model is cached only when the status is true, so a failed fetch
						// leaves any earlier cached info in place.
						Cache.getCache().setUserInfo(babyInformationModel);
					}
				}else if (mRequestEvent == REQUEST_UPDATE_PASSWORD){
					LoginManager loginManager = new LoginManager(mContext);
					if (loginManager.isAutoFillingUser()){
						// When auto-filling is on, the saved password is blanked in LoginManager's
						// preferences whether or not isok is true.
						PreferenceUtils.getInstance(mContext,LoginManager.TAG).saveString("password","");
					}
				}
			}

			return isok;
		}

		@Override
		public void onFailure(Throwable th) {
		}
	}
}
