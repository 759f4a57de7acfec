/*
 * Checked exception carrying only a detail message, so callers must catch or declare it.
 */
package com.test.kindergarten.sdk.exception;

public class ItemNotFoundException extends Exception {
	/**
	 * serialVersionUID:序列化ID
	 *
	 */
	private static final long serialVersionUID = 1L;



	public ItemNotFoundException(String detailMessage) {
		super(detailMessage);
	}
}
