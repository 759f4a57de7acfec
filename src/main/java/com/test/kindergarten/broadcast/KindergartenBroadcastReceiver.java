/*
 * Broadcast receiver whose onReceive ignores every intent; TAG holds the runtime class's simple
 * name.
 */
package com.test.kindergarten.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class KindergartenBroadcastReceiver extends BroadcastReceiver {
    protected final String TAG = getClass().getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
	}

}
