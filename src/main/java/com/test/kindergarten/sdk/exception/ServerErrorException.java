/*
 * Checked exception holding just a detail message; callers must catch or declare it.
 */
package com.test.kindergarten.sdk.exception;

public class ServerErrorException extends Exception {

	/**
	 * serialVersionUID:序列化ID
	 */
	private static final long serialVersionUID = 1L;

	public ServerErrorException(String detailMessage) {
		super(detailMessage);
	}

}
