/*
 * Callback interface with a single method that receives a GroupHeadline.
 */
package com.test.kindergarten.sdk;

import com.test.kindergarten.sdk.response.GroupHeadline;

public interface KindergartenHeadlineListenner {

	public void onReceiveGroupHeadline(GroupHeadline headline);
}
