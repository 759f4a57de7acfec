/*
 * Gives subclasses a log tag set to the runtime class's simple name.
 */
package com.test.kindergarten.ui.adapter;

public class BaseKindergartenAdapter {

	protected final String TAG = getClass().getSimpleName();
	
}
