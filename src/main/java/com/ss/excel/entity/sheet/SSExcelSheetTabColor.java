/*
 * Tab color choices, each storing the POI IndexedColors index taken from its constant at
 * construction, so getCode returns a plain palette index.
 */
package com.ss.excel.entity.sheet;

import org.apache.poi.ss.usermodel.IndexedColors;

/**
 * sheet 标签颜色
 */
public enum SSExcelSheetTabColor {
	RED(IndexedColors.RED),
	GREEN(IndexedColors.GREEN),
	BLUE(IndexedColors.BLUE),
	YELLOW(IndexedColors.YELLOW);

	private final int code;

	SSExcelSheetTabColor(IndexedColors color) {
		this.code = color.getIndex();
	}

	/**
	 * @return POI 索引颜色
	 */
	public int getCode() {
		return code;
	}
}
