/*
 * Unchecked exception that carries only a message, used for Excel operation failures.
 */
package com.ss.excel.exception;

/**
 * Excel 操作异常
 */
public class SSException extends RuntimeException {

	public SSException(String message) {
		super(message);
	}
}
