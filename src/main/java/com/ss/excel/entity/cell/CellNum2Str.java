/*
 * Pair of a zero-based row index and a zero-based column index, the column held as a boxed Integer
 * and both set once by the constructor.
 */
package com.ss.excel.entity.cell;

/**
 * 单元格位置，行列索引从 0 开始
 */
public class CellNum2Str {

	private int rowNum;

	private Integer columnNum;

	public CellNum2Str(int rowNum, Integer columnNum) {
		this.rowNum = rowNum;
		this.columnNum = columnNum;
	}

	public int getRowNum() {
		return rowNum;
	}

	public Integer getColumnNum() {
		return columnNum;
	}
}
