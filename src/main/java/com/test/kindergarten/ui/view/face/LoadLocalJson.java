/*
 * Reads a text asset and parses it as a JSON array or object, as SmileyParser does for its face
 * tables. Both parse methods catch every exception, print it and return null. So callers get null
 * for a missing asset or malformed JSON.
 */
package com.test.kindergarten.ui.view.face;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadLocalJson {

    public static JSONArray loadJSONArray(Context context, String jsonName) {
        JSONArray jsonArray = null;// 定义保存JSON数组的变量
        String jsonStr = null;
        try {
            jsonStr = loadTextFromResource(context, jsonName);// 根据assets中的文件名获取一个JSON字符串
            jsonArray = new JSONArray(jsonStr);// 将得到的JSON字符串转换成一个json数组
        } catch (Exception e) {// 捕获异常
            e.printStackTrace();// 如果在处理JSON字符串时出现异常，则将异常信息打印
        }
        return jsonArray;// 返回得到的JSON数组
    }

    public static JSONObject loadJSONObject(Context context, String jsonName) {
        JSONObject jsonObject = null;// 定义保存JSON对象的变量
        String jsonStr = null;
        try {
            jsonStr = loadTextFromResource(context, jsonName);// 根据assets中的文件名获取一个JSON字符串
            jsonObject = new JSONObject(jsonStr);// 将得到的JSON字符串转换成一个json对象
        } catch (Exception e) {// 捕获异常
            e.printStackTrace();// 如果在处理JSON字符串时出现异常，则将异常信息打印
        }
        return jsonObject;// 返回得到的JSON对象
    }


    public static String loadTextFromResource(Context context, String resourceid) throws IOException {
        InputStream is = context.getAssets().open(resourceid);
        // Asset bytes are decoded as GBK, so the JSON files must be stored in that encoding for
        // non-ASCII names to read correctly.
        BufferedReader br = new BufferedReader(new InputStreamReader(is, "GBK"));
        StringBuilder result = new StringBuilder();
        try {
            String line;
            while ((line = br.readLine()) != null) {
                // readLine drops each line break and nothing is re-added, so the lines "[1," and
                // "2]" are joined into "[1,2]".
                result.append(line);
            }
            is.close();
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result.toString();
    }


}
