/*
 * Hands out a new AsyncHttpClient on every call, so callers never share one client.
 */
package com.test.kindergarten.sdk.request;

import com.loopj.android.http.AsyncHttpClient;

public class BaseClient {
    public static AsyncHttpClient getBaseClient() {
	return new AsyncHttpClient();
    }
}
