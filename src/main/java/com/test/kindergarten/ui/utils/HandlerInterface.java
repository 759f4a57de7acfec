/*
 * Declares the callbacks that a Handler-driven component implements to process general,
 * notification, UI and common messages.
 */
package com.test.kindergarten.ui.utils;

import android.os.Message;

/**
 * 用于Handler交互的接口。
 */
public interface HandlerInterface {
	public boolean handleMessage(Message msg);
	public boolean handleNotifyMessage(Message msg);
	public boolean handleUIMessage(Message msg);
	public void handleCommonMsg(Message msg);
}
