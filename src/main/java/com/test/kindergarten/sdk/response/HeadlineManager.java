/*
 * Holds only a tag naming this object's runtime class.
 */
package com.test.kindergarten.sdk.response;

public class HeadlineManager {

	protected final String TAG = getClass().getSimpleName();/* 当前类名 */
}
