/*
 * Holds a POI CellAddress given at construction and hands back that same object.
 */
package com.ss.excel.factory.cell;

import org.apache.poi.ss.util.CellAddress;

/**
 * Wraps a POI cell address.
 */
public class SSExcelCellAdress {

	private CellAddress cellAddress;

	public SSExcelCellAdress(CellAddress cellAddress) {
		this.cellAddress = cellAddress;
	}

	public CellAddress getCellAddress() {
		return cellAddress;
	}
}
