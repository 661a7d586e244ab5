/*
 * Holds a POI CellRangeAddress given at construction and returns that same object from its getter,
 * adding no checks of its own.
 */
package com.ss.excel.factory.cell;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * Wraps a POI cell range address.
 */
public class SSExcelCellRangeAddress {

	private CellRangeAddress cellRangeAddress;

	public SSExcelCellRangeAddress(CellRangeAddress cellRangeAddress) {
		this.cellRangeAddress = cellRangeAddress;
	}

	public CellRangeAddress getCellRangeAddress() {
		return cellRangeAddress;
	}
}
