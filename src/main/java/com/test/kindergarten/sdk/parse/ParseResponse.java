/*
 * Turns JSON response strings into HashMaps that hold a "result_status" boolean and a
 * "result_data" value, both always built by getResult. A lazily created singleton owns one Gson
 * that reads only @Expose fields. Generic callers pass a model class to parseJsonObject or
 * parseJsonArray. The other public methods read fixed keys with org.json and put a count, string
 * or small map in result_data. parseLoginResult also stores the baby and school keys in static
 * fields of BaseRequest, and BaseRequest.getParams later reads them, so a login response must be
 * parsed before those keys can appear in request parameters.
 */
package com.test.kindergarten.sdk.parse;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.test.kindergarten.model.BabyGuardianModel;
import com.test.kindergarten.sdk.Constant;
import com.test.kindergarten.sdk.request.BaseRequest;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 把Json转化为Model
 */
public class ParseResponse implements Constant {
    protected static final String TAG = ParseResponse.class.getSimpleName();

    /** 结果标识 */
    private static final String RESULT_KEY = "issign";
    /** Gson实例 */
    private Gson mGson;
    /** 单例设计模式 */
    private static ParseResponse sParseResponse;

    /** 获取自己的实例 */
    public synchronized static ParseResponse getInstance() {
	// The method is synchronized, so concurrent first calls see one check-then-create and share a
	// single instance.
	if (sParseResponse == null) {
	    sParseResponse = new ParseResponse();
	}
	return sParseResponse;
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the parser and its
     * Gson.
     */
    private ParseResponse() {
	// 只解析带@Expose的字段
	mGson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
		.serializeNulls().create();
    }

    /**
     * 解析json
     * 
     * @param response
     * @param clzss
     * @return
     */
    public HashMap<String, Object> parseJsonObject(final String response,
	    final Class<?> clzss) {
	// A null or empty response gives status false with result_data Boolean false, not null as in
	// parseJsonArray.
	if (!TextUtils.isEmpty(response)) {
	    // Gson reports malformed text with an unchecked exception, which is not caught here and
	    // reaches the caller.
	    Object obj = parseDataFromJson(response, clzss);
	    return getResult(true, obj);
	} else {
	    return getResult(false, false);
	}
    }

    /**
     * 解析json
     * 
     * @param response
     * @param clzss
     * @return
     */
    public HashMap<String, Object> parseJsonArray(final String response,
	    final Class<?> clzss) {
	HashMap<String, Object> result = null;
	ArrayList<Object> modelList = new ArrayList<Object>();
	try {
	    if (!TextUtils.isEmpty(response)) {
		// Text that is not a JSON array throws JSONException. The catch then returns status false
		// and null data and drops any partly filled list.
		JSONArray jsonArray = new JSONArray(response);
		int length = jsonArray.length();
		for (int i = 0; i < length; i++) {
		    // Each element is turned back into JSON text so Gson can bind it on its own. For
		    // example, [{"a":1},{"a":2}] yields two model objects in the same order.
		    String data = jsonArray.get(i).toString();
		    Object obj = parseDataFromJson(data, clzss);
		    modelList.add(obj);
		}
		// An empty array "[]" still counts as success, with an empty list as data.
		result = getResult(true, modelList);
	    } else {
		// 不成功时，返回数据为null
		result = getResult(false, null);
	    }
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, null);
	}
	return result;
    }

    /**
     * 获取{"issign":false}结果
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseResult(final String response) {
	JSONObject jsonObject;
	// flg stays false for an empty response, malformed JSON, a missing "issign" key or a value
	// that is not boolean. For example, {"issign":true} gives status true with null data.
	boolean flg = false;
	try {
	    if (!TextUtils.isEmpty(response)) {
		jsonObject = new JSONObject(response);
		flg = jsonObject.getBoolean(RESULT_KEY);
	    }

	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return getResult(flg, null);
    }

    /**
     * 解析
     * 
     * @param response
     * @param clazz
     */
    private Object parseDataFromJson(String response, Class<?> clazz) {
	return mGson.fromJson(response, clazz);
    }

    /**
     * 返回解析结果
     * 
     * @param resultStatus
     * @param data
     * @return
     */
    private HashMap<String, Object> getResult(final boolean resultStatus,
	    final Object data) {
	// A new map is built on every call, so each caller gets its own map to change.
	HashMap<String, Object> result = new HashMap<String, Object>();
	result.put("result_status", resultStatus);
	result.put("result_data", data);
	return result;
    }

    /**
     * 解析登陆结果
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseLoginResult(final String response) {
	BabyGuardianModel guardianModel = (BabyGuardianModel) parseDataFromJson(
		response, BabyGuardianModel.class);
	// The keys are copied into the BaseRequest statics, so requests whose getParams first runs
	// after this point send them. Status here is always true.
	BaseRequest.sBabyKey = guardianModel.getBabyKey();
	BaseRequest.sSchoolKey = guardianModel.getSchoolKey();
	return getResult(true, guardianModel);
    }

    /**
     * 未查看的留言消息的数目
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseTeacherLeaveMessageCount(
	    final String response) {
	int count = 0;
	HashMap<String, Object> result = null;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // count stays 0 unless this read succeeds, so a failure returns status false with Integer
	    // 0. For example, {"messagecount":3} gives (true, 3).
	    count = jsonObject.getInt("messagecount");
	    result = getResult(true, count);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, count);
	}
	return result;
    }

    /**
     * 关于App
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseAboutApp(final String response) {
	HashMap<String, Object> result = null;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // Success data is the "apptext" string. A parse failure or a missing key gives null data.
	    String description = jsonObject.getString("apptext");
	    result = getResult(true, description);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, null);
	}
	return result;
    }

    /**
     * 检查App版本
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseCheckAppVersion(final String response) {
	HashMap<String, Object> result = null;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // Five keys go into a nested map, and if any one is missing the whole result becomes
	    // (false, null).
	    HashMap<String, Object> value = new HashMap<String, Object>();
	    value.put("flg", jsonObject.getBoolean("flg"));
	    value.put("updateflg", jsonObject.getInt("updateflg"));
	    value.put("vpath", jsonObject.getString("vpath"));
	    value.put("versionno", jsonObject.getString("versionno"));
	    value.put("remark", jsonObject.getString("remark"));
	    result = getResult(true, value);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, null);
	}
	return result;
    }

    /**
     * 欢迎界面广告，解析未实现，返回null
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseWelcome(final String response) {
	// Callers get null instead of a map, so they cannot read result_status from it.
	HashMap<String, Object> result = null;
	return result;
    }

    /**
     * 检查是否有新的通知消息
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseCheckNewNotice(final String response) {
	HashMap<String, Object> result = null;
	int count = 0;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // This reads the same way as parseTeacherLeaveMessageCount, but with the key
	    // "notifycount".
	    count = jsonObject.getInt("notifycount");
	    result = getResult(true, count);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, count);
	}
	return result;
    }

    /**
     * 睡前故事状态
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseStoryNotice(final String response) {
	HashMap<String, Object> result = null;
	int count = 0;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // Success data is a String, while failure data is Integer 0, so callers must check
	    // result_status before casting.
	    String mzsmstory = jsonObject.getString("mzsmstory");
	    result = getResult(true, mzsmstory);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, count);
	}
	return result;
    }

    /**
     * 检查是否有新的作息表
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseCheckNewParentBabyWork(
	    final String response) {
	HashMap<String, Object> result = null;
	int count = 0;
	try {
	    JSONObject jsonObject = new JSONObject(response);
	    // The key "workcount" is read, and count stays 0 on failure.
	    count = jsonObject.getInt("workcount");
	    result = getResult(true, count);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, count);
	}
	return result;
    }

    /**
     * 首页数目统计
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseIndexCount(final String response) {
	HashMap<String, Object> result = null;
	HashMap<String, Integer> map = new HashMap<String, Integer>();
	try {

	    // All three counts are read before the map is filled, so on failure result_data is an
	    // empty map rather than null.
	    JSONObject jsonObject = new JSONObject(response);
	    int tzcount = jsonObject.getInt("tzcount");
	    int videocount = jsonObject.getInt("videocount");
	    int hfcount = jsonObject.getInt("hfcount");

	    // The map holds exactly the keys tzcount, videocount and hfcount, each an Integer from the
	    // response.
	    map.put("tzcount", tzcount);
	    map.put("videocount", videocount);
	    map.put("hfcount", hfcount);

	    result = getResult(true, map);
	} catch (JSONException e) {
	    e.printStackTrace();
	    result = getResult(false, map);
	}
	return result;
    }

    /**
     * 注册
     * 
     * @param response
     * @return
     */
    public HashMap<String, Object> parseRegister(String response) {
	try {
	    // The response is only checked for valid JSON syntax and its content is ignored. The
	    // result is (true, 0) whatever the outcome.
	    new JSONObject(response);
	} catch (JSONException e) {
	    e.printStackTrace();
	}
	return getResult(true, 0);
    }
}
