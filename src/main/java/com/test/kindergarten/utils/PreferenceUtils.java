/*
 * Wraps one SharedPreferences file per configuration name and hands out cached instances from a
 * static map, so each name maps to one object. Each save writes a single key and commits it at
 * once. Each getter returns a fixed default (false, 0 or an empty string) when the key is missing.
 */
package com.test.kindergarten.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * preference帮助类
 */
public class PreferenceUtils {

    protected final String TAG = getClass().getSimpleName();
    /**
     * 内部临时变量引用
     */
    SharedPreferences share;
    /**
     * Keyed by preference file name and created on first use; entries are never removed.
     */
    private static HashMap<String, PreferenceUtils> shareMap;

    /**
     * 构造函数
     */
    private PreferenceUtils(Context context, String config) {
        share = context.getSharedPreferences(config, Context.MODE_APPEND);
    }

    /**
     * @param context
     * @param config 配置文件名称为空时使用PreferenceUtils类的完整类名
     */
    public static PreferenceUtils getInstance(Context context, String config) {
        // A null context gives null, so callers must check the result.
        if (context == null)
            return null;
        // Null or empty names all share one file named after this class.
        if (TextUtils.isEmpty(config))
            config = PreferenceUtils.class.getName();
        if (shareMap == null)
            shareMap = new HashMap<String, PreferenceUtils>();
        // Only the first call's context for a name is used; later calls get the cached instance
        // whatever context they pass.
        if (shareMap.get(config) == null) {
            PreferenceUtils preferenceUtils = new PreferenceUtils(context, config);
            shareMap.put(config, preferenceUtils);
        }
        return shareMap.get(config);
    }

    /**
     * 存放普通对象
     */
    public void saveBoolean(String key, boolean value) {
        // commit writes synchronously, so the calling thread waits for the write; the same holds
        // for every save, the removal and clear below.
        share.edit().putBoolean(key, value).commit();
    }

    /**
     * @Title: getBoolean
     * @Description: 获取对象值
     */
    public Boolean getBoolean(String key) {
        // A missing key reads as false, the same as a stored false.
        return share.getBoolean(key, false);
    }

    /**
     * 存放普通对象
     */
    public void saveInt(String key, int value) {
        share.edit().putInt(key, value).commit();
    }

    /**
     * @Title: getInt
     * @Description: 获取对象值
     */
    public int getInt(String key) {
        return share.getInt(key, 0);
    }

    /**
     * 存放普通对象
     */
    public void saveLong(String key, long value) {
        share.edit().putLong(key, value).commit();
    }

    /**
     * @Title: getLong
     * @Description: 获取对象值
     */
    public long getLong(String key) {
        return share.getLong(key, 0);
    }

    /**
     * 存放普通对象
     */
    public void saveFloat(String key, float value) {
        share.edit().putFloat(key, value).commit();
    }

    /**
     * @Title: getFloat
     * @Description: 获取对象值
     */
    public float getFloat(String key) {
        return share.getFloat(key, 0);
    }

    /**
     * 存放普通对象
     */
    public void saveString(String key, String value) {
        share.edit().putString(key, value).commit();
    }

    /**
     * @Title: getString
     * @Description: 获取对象值
     */
    public String getString(String key) {
        // A missing key reads as an empty string.
        return share.getString(key, "");
    }

    /**
     * 删除特定Key的对象
     */
    public void removeObject(String key) {
        // Skips the edit and commit when the key is absent.
        if (share.contains(key)) {
            share.edit().remove(key).commit();
        }
    }

    /**
     * @Title: clear
     * @Description: 清除SharedPreferences对象
     */
    public void clear() {
        // Empties only this instance's file, and the cached instance stays usable afterwards.
        share.edit().clear().commit();
    }

}
