/*
 * Receives each request's outcome: success carries a result map and failure a Throwable, both
 * tagged with the request code and service path.
 */
package com.test.kindergarten.sdk;

import java.util.Map;

public interface KindergartenSdkRequestCallback {
 
	public void onRequestSuccess(final int requestCode, final String servicePath, final Map<String, Object> result);

	public void onRequestFailure(final int requestCode, final String servicePath, final Throwable t);
}
