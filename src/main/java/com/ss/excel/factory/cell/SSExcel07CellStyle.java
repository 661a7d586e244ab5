/*
 * Wraps a POI CellStyle and sets its horizontal and vertical alignment from this library's
 * alignment enums; changes go straight to the wrapped style, so every cell sharing that style sees
 * them.
 */
package com.ss.excel.factory.cell;

import com.ss.excel.entity.cell.SSExcelCellHorizontalAlignment;
import com.ss.excel.entity.cell.SSExcelCellVerticalAlignment;

import org.apache.poi.ss.usermodel.CellStyle;

/**
 * Wraps a POI cell style.
 */
public class SSExcel07CellStyle {

	private CellStyle cellStyle;

	public SSExcel07CellStyle(CellStyle cellStyle) {
		this.cellStyle = cellStyle;
	}

	public CellStyle getCellStyle() {
		return cellStyle;
	}

	public void setAlignment(SSExcelCellHorizontalAlignment alignment) {
		cellStyle.setAlignment(alignment.getAlignment());
	}

	public void setVerticalAlignment(SSExcelCellVerticalAlignment alignment) {
		cellStyle.setVerticalAlignment(alignment.getAlignment());
	}
}
