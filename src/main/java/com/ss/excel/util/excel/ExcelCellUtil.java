/*
 * Merges a rectangular block of cells on a sheet and returns its top-left cell, optionally giving
 * it a fresh default style and centring its content both ways.
 */
package com.ss.excel.util.excel;

import com.ss.excel.entity.cell.SSExcelCellHorizontalAlignment;
import com.ss.excel.entity.cell.SSExcelCellVerticalAlignment;
import com.ss.excel.factory.SSExcel07Workbook;
import com.ss.excel.factory.cell.SSExcel07Cell;
import com.ss.excel.factory.sheet.SSExcel07Sheet;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 单元格工具
 */
public class ExcelCellUtil {

	/**
	 * 合并单元格，已合并的区域保持不变
	 * @param hasDeafaultCellStyle 是否给左上单元格新的默认样式
	 * @param isAlignment 是否水平垂直居中
	 * @return 合并区域左上单元格，没有则创建
	 */
	public static SSExcel07Cell mergeCell(SSExcel07Workbook workbook, SSExcel07Sheet sheet, int firstRow, int lastRow, int firstCol, int lastCol, boolean hasDeafaultCellStyle, boolean isAlignment) {
		CellRangeAddress region = new CellRangeAddress(firstRow, lastRow, firstCol, lastCol);
		// The contains check stops a repeat call with the same bounds from registering the region
		// twice; overlapping but unequal regions are not checked here.
		if(!sheet.getMergedRegions().contains(region)) {
			sheet.getXSSFSheet().addMergedRegion(region);
		}
		// The top-left cell is fetched or created so that the returned cell always exists, even in
		// a blank region.
		SSExcel07Cell cell = sheet.getCellOrCreate(firstRow, firstCol, false);
		if(hasDeafaultCellStyle) {
			// The fresh style is set before centring, so the alignment lands on this cell's own
			// style rather than on a style it may share with other cells.
			cell.setCellStyle(workbook.createCellStyle());
		}
		if(isAlignment) {
			cell.getCellStyle().setAlignment(SSExcelCellHorizontalAlignment.CENTER);
			cell.getCellStyle().setVerticalAlignment(SSExcelCellVerticalAlignment.CENTER);
		}
		return cell;
	}
}
