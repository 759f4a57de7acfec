/*
 * Static UI helpers. The notifyMessage overloads wrap a what code and an optional Bundle in a
 * pooled Message and pass it to the callback held by the shared Cache. The picture and video
 * helpers pack URI lists into an Intent for DisplayImageActivity and start it.
 */
package com.test.kindergarten.ui.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.test.kindergarten.R;
import com.test.kindergarten.ui.activitys.DisplayImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 用于存放UI相关的抽取的公用代码。
 */
public class Utils {
	private static final String DEFAULT_ICON_URI = "";


	
	public static void notifyMessage(int what, Bundle data) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.setData(data);
		
		notifyMessage(msg);
	}
	
	public static void notifyMessage(int what) {
		Message msg = Message.obtain();
		msg.what = what;
		
		notifyMessage(msg);
	}
	
	/**
	 * The callback runs directly on the calling thread rather than being posted to a Handler, and
	 * when Cache holds no callback the message is silently dropped.
	 */
	private static void notifyMessage(Message msg) {
		Handler.Callback callBack = Cache.getCache().getCallBack();
		
		if (callBack != null) {
			callBack.handleMessage(msg);
		}
	}

	/**
	 * 显示一张照片
	 */
	public static void showOnePicture(Context context, int position, String... fileUrl) {
		// A null or empty argument list returns without opening the viewer.
		if (fileUrl == null || fileUrl.length <= 0) {
			return;
		}
		List<String> uris = new ArrayList<String>();
		for (String uri : fileUrl) {
			uris.add(uri);
		}
		
		showPictureList(context, uris, position);
	}

	/**
	 * 显示图片列表
	 */
	public static void showPictureList(Context context, List<String> uri, int index) {
		// The list must be an ArrayList, since it is cast to one for the extras; it is sent as
		// both the icon and the full URI list, and index picks the item shown first.
		Intent intent = new Intent(context, DisplayImageActivity.class);
		intent.putExtra("index", index);
		intent.putExtra("contentType", 3);
		intent.putStringArrayListExtra("iconUri", (ArrayList<String>) uri);
		intent.putStringArrayListExtra("uri", (ArrayList<String>) uri);
		context.startActivity(intent);
	}
	
	/**
	 * 显示视频列表
	 */
	public static void showVideo(Context context, int position, String... fileUrl) {
		
		Resources r = context.getResources();  
		Uri uri =
		            Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE +  
		                "://" + r.getResourcePackageName(R.drawable.default_video)  
		                + '/' + r.getResourceTypeName(R.drawable.default_video)  
		                + '/' + r.getResourceEntryName(R.drawable.default_video) );  
		
		 List<String> uris = new ArrayList<String>();
		 List<String> iconUris = new ArrayList<String>();
		 // A null or empty fileUrl still starts the viewer, with empty lists.
		 if (fileUrl != null && fileUrl.length > 0) {
			 for (String uriStr : fileUrl) {
				 uris.add(uriStr);
				 iconUris.add(uri.toString());
			 }
		 }
		Intent intent = new Intent(context, DisplayImageActivity.class);
		intent.putExtra("index", position);
		intent.putExtra("contentType", 5);
		intent.putStringArrayListExtra("iconUri", (ArrayList<String>) uris);
		intent.putStringArrayListExtra("uri", (ArrayList<String>) uris);
		context.startActivity(intent);
	}
	
	
}
