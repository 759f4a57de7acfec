/*
 * Static helpers for the SDK. They convert JSON arrays and digests to strings, keep the user id
 * and token in the private "sdk" preferences file, read the app version and a device identifier,
 * and parse and format dates as yyyy-MM-dd or yyyy-MM-dd HH:mm:ss in the device locale. Request
 * ids are the current time in milliseconds, and getReqId reads an id back from the first member of
 * a response object.
 */
package com.test.kindergarten.sdk.implement;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Pair;

import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

	private static SimpleDateFormat dateFormator = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private static SimpleDateFormat datetimeFormator = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
	
	/**
	 * Each element becomes its toString form, so numbers and nested objects come back as text; a
	 * null array or a JSON error gives null.
	 */
	public static String[] convertToStringArray(JSONArray jsonArray) {
		if (jsonArray == null) {
			return null;
		}
		try {
			String[] strs = new String[jsonArray.length()];
			for (int i = 0; i < jsonArray.length(); i++) {
				strs[i] = jsonArray.get(i).toString();
			}
			return strs;
		} catch (JSONException e) {
			return null;
		}
	}
	
	/**
	 * Signum 1 makes BigInteger read data as unsigned, and a width of two digits per byte keeps
	 * leading zeros: {0x0a, 0x01} is formatted with %04x as "0a01".
	 */
	public static String convertToHexString(byte[] data, boolean toLowerCase) {
		BigInteger bi = new BigInteger(1, data);
		return String.format("%0" + (data.length << 1) + (toLowerCase ? "x" : "X"), bi);
	}
	
	protected static void saveUserToken(Context context, String userId, String token) {
		SharedPreferences pref = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.putString("user_id", userId);
		editor.putString("user_token", token);
		editor.commit();
	}
	
	/**
	 * Clears every key in the sdk file, not only the two that saveUserToken writes.
	 */
	protected static void clearUserToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = pref.edit();
		editor.clear();
		editor.commit();
	}
	
	/**
	 * Returns null unless both the id and the token were stored.
	 */
	protected static Pair<String, String> loadUserToken(Context context) {
		SharedPreferences pref = context.getSharedPreferences("sdk", Context.MODE_PRIVATE);
		String userId = pref.getString("user_id", null);
		String token = pref.getString("user_token", null);
		if (userId != null && token != null) {
			return new Pair<String, String>(userId, token);
		}
		return null;
	}
	
	public static String getAppVersion(Context context) {
		// This value is kept when the package lookup fails.
		String version = "1.0";
		try {
			PackageInfo pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return version;
	}
	
	/**
	 * Returns null for null or empty input and for text that does not parse; the parse error is
	 * only printed.
	 */
	public static Date getDate(String dateStr) {
		Date date = null;
		if (!TextUtils.isEmpty(dateStr)) {
			try {
				date = dateFormator.parse(dateStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	
	public static String getDate(Date date) {
		return dateFormator.format(date);
	}
	
	public static Date getDatetime(String datetimeStr) {
		Date date = null;
		if (!TextUtils.isEmpty(datetimeStr)) {
			try {
				date = datetimeFormator.parse(datetimeStr);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return date;
	}
	
	public static String getDatetime(Date date) {
		return datetimeFormator.format(date);
	}

	public static String getUdid(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Falls back to the Android ID when the telephony id is null or empty.
        String udid = telephonyManager.getDeviceId();
        if (udid == null || udid.length() < 1) {
	        udid = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return udid;
	}
	
	public static String genReqId() {
		return String.valueOf(System.currentTimeMillis());
	}
	
	/**
	 * Takes the first member in names() order and returns its id field, or null when a lookup
	 * throws JSONException.
	 */
	public static String getReqId(JSONObject json) {
		String resId = null;
		try {
			JSONArray names = json.names();
			JSONObject res = json.getJSONObject(names.getString(0));
			resId = res.getString("id");
		} catch (JSONException e) {
		}
		return resId;
	}
}
