/*
 * Color constants whose index, as a short, is their declaration position, so reordering them
 * changes every index.
 */
package com.ss.excel.entity;

/**
 * 颜色，序号与 POI 索引色板的索引一致
 */
public enum SSExcelColor {
	BLACK,
	WHITE,
	RED,
	BRIGHT_GREEN,
	BLUE,
	YELLOW,
	PINK,
	TURQUOISE;

	/**
	 * @return POI 颜色索引
	 */
	public short getIndex() {
		return (short) ordinal();
	}
}
