/*
 * Holds process-wide session data in one lazily created instance: the network flag, a Handler
 * callback, the guardian and baby models, the phone number and a photo. Values are plain fields
 * set and read through getters and setters.
 */
package com.test.kindergarten.ui.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;

import com.test.kindergarten.model.BabyGuardianModel;
import com.test.kindergarten.model.BabyInformationModel;

/**
 * <p>
 * 缓存
 * </p>
 */
public class Cache {
	protected final String TAG = getClass().getSimpleName();

	private static Cache mCache = null;

	private boolean isNetWorkOpen;
	private boolean isInitNetWorkState = false;
	private Handler.Callback callBack;
	private BabyGuardianModel guardian;
	private BabyInformationModel babyInfo;
	private String mPhoneNumber;
	Bitmap mPhoto;

	private Cache() {
	}

	/**
	 * 单例模式
	 * 
	 * @return
	 */
	public static Cache getCache() {
		// Creation happens under the class lock, so concurrent first calls still get a single
		// instance.
		synchronized (Cache.class) {
			if (mCache == null) {
				mCache = new Cache();
			}
		}
		return mCache;
	}

	/**
	 * 判断网络是否连接
	 * 
	 * @param im
	 * @return
	 */
	public boolean isNetWorkOk(Context im) {
		// The context is not used; the result is simply the last value passed to setNetWorkIsOk,
		// which is false until then.
		if (!isInitNetWorkState) {
			// 初始化网络状态
			isInitNetWorkState = true;
		}
		return isNetWorkOpen;
	}

	public void setNetWorkIsOk(boolean isNetWorkOpen) {
		this.isNetWorkOpen = isNetWorkOpen;
	}

	public Handler.Callback getCallBack() {
		return callBack;
	}

	public void setCallBack(Handler.Callback callBack) {
		this.callBack = callBack;
	}

	public BabyInformationModel getUserInfo() {
		return babyInfo;
	}

	public void setUserInfo(BabyInformationModel userInfo) {
		this.babyInfo = userInfo;
	}

	public BabyGuardianModel getGuardian() {
		return guardian;
	}

	public void setGuardian(BabyGuardianModel guardian) {
		this.guardian = guardian;
	}

	public String getPhoneNumber() {
		return mPhoneNumber;
	}

	public void setPhoneNumber(String phoneNumber) {
		this.mPhoneNumber = phoneNumber;
	}

	public Bitmap getPhoto() {
		// Returns the result of Bitmap.createBitmap on the stored photo, so setmPhoto must have
		// been called with a bitmap first.
		return Bitmap.createBitmap(mPhoto);
	}

	public void setmPhoto(Bitmap photo) {
		this.mPhoto = photo;
	}

}
