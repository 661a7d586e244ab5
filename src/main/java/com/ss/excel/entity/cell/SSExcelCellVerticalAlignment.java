/*
 * Maps this library's vertical alignment choice to POI's VerticalAlignment; only CENTER exists,
 * read by SSExcel07CellStyle through getAlignment.
 */
package com.ss.excel.entity.cell;

import org.apache.poi.ss.usermodel.VerticalAlignment;

/**
 * 单元格垂直对齐方式
 */
public enum SSExcelCellVerticalAlignment {
	CENTER(VerticalAlignment.CENTER);

	private final VerticalAlignment alignment;

	SSExcelCellVerticalAlignment(VerticalAlignment alignment) {
		this.alignment = alignment;
	}

	public VerticalAlignment getAlignment() {
		return alignment;
	}
}
