package com.sollabex.logsutility.entity.enums;

/**
 * enum util
 */
public interface Enumerator {
	/**
	 * @return code map by key
	 */
	Integer getCode();

	/**
	 * @return code map by value
	 */
	String getMsg();
}
