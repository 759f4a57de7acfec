/*
 * Fetches welcome and video ad lists through CoreService transactions, stores them in two
 * preference files, and reads them back as lists of full image URLs. Each fetch wraps an inline
 * RequestCallback in an AdCallback. When the result's result_status is true, result_data is
 * written by the matching save method, which first clears that whole file. The getLocal methods
 * rebuild URLs from the indexed keys and fall back to one fixed image path when nothing is found.
 */
package com.test.kindergarten.logic;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.test.kindergarten.Log;
import com.test.kindergarten.callback.AbstractRequestCallback;
import com.test.kindergarten.callback.RequestCallback;
import com.test.kindergarten.model.NewAdModel;
import com.test.kindergarten.model.WelcomeModel;
import com.test.kindergarten.service.CoreService;
import com.test.kindergarten.utils.PreferenceUtils;
import com.test.kindergarten.utils.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AdManager  extends AbstractManager {
	// 本地欢迎页
	public static final String WELCOM_DB = "welcom_db";
	public static final String WELCOM_IMAGE_COUNT = "welcom_image_count";
	/**
	 * The key is this prefix plus the ad index, for example welcom_image_url0.
	 */
	public static final String WELCOM_AD_URL = "welcom_image_url";
	
	// 本地视频广告页
	public static final String AD_DB = "ad_db";
	/**
	 * Number of ads stored in AD_DB; the per-ad keys below append the ad index, and AD_URL and
	 * AD_CONTENT also append the image index, with no separator.
	 */
	public static final String AD_COUNT = "ad_count";
	public static final String AD_TIME = "ad_time";
	public static final String AD_URL = "ad_url";
	public static final String AD_CONTENT = "ad_content";
	public static final String IMAGE_COUNT = "image_count";
	public AdManager(Context context) {
		super(context);
	}
	
	/**
	 * Returns as soon as the request is queued; storing happens later in the callback.
	 */
	public void getWelcomAd() {
		Log.i(TAG, "getWelcomAd...");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_WELCOM_IMAGE;
        transaction.callback = new AdCallback(mContext, transaction.what, new RequestCallback() {
			@Override
			public void onResult(int what, boolean isok, Map<String, Object> result) {
				Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
				if (isok && result != null) {
					// The unboxing cast expects result_status to be present as a Boolean.
					boolean status = (Boolean) result.get("result_status");
					if (status) {
						List<WelcomeModel> infos = (List<WelcomeModel>) result.get("result_data");
						if (infos != null) {
							saveWelcomImage(infos);
						}
					}
				}
			}
        });

        CoreService.requestTransaction(mContext, transaction);
	}
	
	/**
	 * Same flow as getWelcomAd, for video ads stored in AD_DB.
	 */
	public void getVideoAd() {
		Log.i(TAG, "getNewAd...");
        CoreService.Transaction transaction = new CoreService.Transaction();
        transaction.what = REQUEST_GET_NEW_AD;
        transaction.callback = new AdCallback(mContext, transaction.what, new RequestCallback() {
			@Override
			public void onResult(int what, boolean isok, Map<String, Object> result) {
				Log.i(TAG, "onResult -->> isok = " + isok + ", result = " + result);
				if (isok && result != null) {
					boolean status = (Boolean) result.get("result_status");
					if (status) {
						List<NewAdModel> infos = (List<NewAdModel>) result.get("result_data");
						if (infos != null) {
							saveAd(infos);
						}
					}
				}
			}
        });

        CoreService.requestTransaction(mContext, transaction);
	}
	
	/**
	 * Clears the file and then writes every ad. For example, two ads, the second with three
	 * images, give ad_count=2, image_count1=3, and then ad_url10, ad_url11 and ad_url12.
	 */
	private void saveAd(List<NewAdModel> infos) {
		PreferenceUtils pu = PreferenceUtils.getInstance(mContext, AD_DB);
		pu.clear();
		int adCount = infos.size();
		pu.saveInt(AD_COUNT, adCount);
		ImageLoader mimaLoader = ImageLoader.getInstance();
		for (int i = 0; i < adCount; i++) {
			NewAdModel m = infos.get(i);
			pu.saveString(AD_TIME + i, m.getAdverftime());
			// Each ad's image list must not be null, since its size is read directly.
			List<NewAdModel> lists = m.getImagelist();
			pu.saveInt(IMAGE_COUNT + i, lists.size());
			for (int j = 0; j < lists.size(); j++) {
				// Stores the server path for later URL building, while loadImageSync fetches
				// getImagepath into ImageLoader's caches and blocks the calling thread for each
				// image.
				pu.saveString(AD_URL + i + j, lists.get(j).getServerImagePath());
				pu.saveString(AD_CONTENT + i + j, lists.get(j).getTextremark());
				mimaLoader.loadImageSync(lists.get(j).getImagepath());
			}
		}
	}
	
	/**
	 * Keeps only each welcome model's local URL, under welcom_image_url0, welcom_image_url1 and so
	 * on.
	 */
	private void saveWelcomImage(List<WelcomeModel> infos) {
		PreferenceUtils pu = PreferenceUtils.getInstance(mContext, WELCOM_DB);
		pu.clear();
		int adCount = infos.size();
		pu.saveInt(WELCOM_IMAGE_COUNT, adCount);
		
		for (int i = 0; i < adCount; i++) {
			pu.saveString(WELCOM_AD_URL + i, infos.get(i).getLocalUrl());
		}
	}
	
	
	public List<String> getLocalWelcomAd() {
		List<String > adList = new ArrayList<String>();
		// The list is still empty here, so this method always returns exactly one URL built from
		// the fixed path; stored welcome data is read by getLocalLoginAd instead.
		Log.i(TAG, "getLocalWelcomAd adList = " + adList);	
		if (adList.size() == 0) {
			String url = "/web/attached/20150131092446967212/09ab7565cf0d41cb8f1e2f1d27d6bc5120150131092446778245.jpg";
			adList.add(Utils.getRealUrlPath(url));
		}
		return adList;
	}
	public List<String> getLocalLoginAd() {
		// Reads the welcome file written by saveWelcomImage, not AD_DB.
		PreferenceUtils pu = PreferenceUtils.getInstance(mContext, WELCOM_DB);
		int count = pu.getInt(WELCOM_IMAGE_COUNT);
		List<String> adList = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			adList.add(Utils.getRealUrlPath(pu.getString(WELCOM_AD_URL + i)));
		}
		
		Log.i(TAG, "getLocalWelcomAd adList = " + adList);
		if (adList.size() == 0) {
			String url = "/web/attached/20150131092446967212/09ab7565cf0d41cb8f1e2f1d27d6bc5120150131092446778245.jpg";
			adList.add(Utils.getRealUrlPath(url));
		}
		return adList;
	}
	public List<String> getLocalVideoAd() {
		PreferenceUtils pu = PreferenceUtils.getInstance(mContext, AD_DB);
		int count = pu.getInt(AD_COUNT);
		List<String> adList = new ArrayList<String>();
		for (int i = 0; i < count; i++) {
			// Takes only the first image of each ad; for ad 1 the key is ad_url10.
			adList.add(Utils.getRealUrlPath(pu.getString(AD_URL + i + "0")));
		}
		
		Log.i(TAG, "getLocalNewAd adList = " + adList);
		// Falls back to the fixed path, so the returned list is never empty.
		if (adList.size() == 0) {
			String url = "/web/attached/20150131092446967212/09ab7565cf0d41cb8f1e2f1d27d6bc5120150131092446778245.jpg";
			adList.add(Utils.getRealUrlPath(url));
		}
		return adList;
	}
	/**
	 * Wraps the RequestCallback together with the request code; onSuccessed logs the response and
	 * returns true for every response, and onFailure does nothing.
	 */
	class AdCallback extends AbstractRequestCallback {

		public AdCallback(Context context, int what, RequestCallback callback) {
			super(context, what, callback);
		}

		@Override
		public boolean onSuccessed(Map<String, Object> response) {
			Log.i("test"+TAG, "getBabyInfo result = " + response);
			return true;
		}

		@Override
		public void onFailure(Throwable t) {
			
		}
		
	}
}
