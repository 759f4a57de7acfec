/*
 * Holds only a tag set to the runtime class's simple name.
 */
package com.test.kindergarten.sdk.response;

public class GroupHeadline {

	protected final String TAG = getClass().getSimpleName();/* 当前类名 */
}
