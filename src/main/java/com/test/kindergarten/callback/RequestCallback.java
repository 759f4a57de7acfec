package com.test.kindergarten.callback;

import java.util.Map;

/**
 * Callers check isok and a null result before reading any entry from the map.
 */
public interface RequestCallback {
    /**
     *
     * @param what      事件类型
     * @param isok      是否请求成功
     * @param result    对应的结果集，可能为null
     */
    public void onResult(int what, boolean isok, Map<String, Object> result);
}
