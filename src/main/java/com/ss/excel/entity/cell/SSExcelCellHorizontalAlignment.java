/*
 * Maps this library's horizontal alignment choice to POI's HorizontalAlignment; only CENTER
 * exists, and SSExcel07CellStyle reads it through getAlignment.
 */
package com.ss.excel.entity.cell;

import org.apache.poi.ss.usermodel.HorizontalAlignment;

/**
 * 单元格水平对齐方式
 */
public enum SSExcelCellHorizontalAlignment {
	CENTER(HorizontalAlignment.CENTER);

	private final HorizontalAlignment alignment;

	SSExcelCellHorizontalAlignment(HorizontalAlignment alignment) {
		this.alignment = alignment;
	}

	public HorizontalAlignment getAlignment() {
		return alignment;
	}
}
