/*
 * Fills an in-memory workbook with lone cells A1 and A6 around the merged block A3:B5, then checks
 * how SSExcel07Sheet finds merged regions, reads values through them, lists one column's row spans
 * and reports the active cell.
 */
package com.ss.excel.factory.sheet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.ss.excel.factory.SSExcel07Workbook;
import com.ss.excel.util.excel.ExcelCellUtil;

import org.apache.poi.ss.util.CellAddress;
import org.junit.jupiter.api.Test;

class MergedRegionTest {

	@Test
	void mergedRegionsAreMergedOnceAndReadBack() {
		SSExcel07Workbook workbook = new SSExcel07Workbook();
		SSExcel07Sheet sheet = workbook.createSheet("s");
		sheet.getCellOrCreate("A1").setCellValue("single");
		ExcelCellUtil.mergeCell(workbook, sheet, 2, 4, 0, 1, false, false).setCellValue("merged");
		// Merging the same range a second time must not add another region, hence the count of one
		// below.
		ExcelCellUtil.mergeCell(workbook, sheet, 2, 4, 0, 1, false, false);
		sheet.getCellOrCreate("A6").setCellValue("last");

		assertEquals(1, sheet.getNumMergedRegions());
		assertEquals("A3:B5", sheet.getMergedRegion(0).getCellRangeAddress().formatAsString());
		assertEquals(Integer.valueOf(4), sheet.getMergedRegionLastRow(3, 0));
		assertEquals(Integer.valueOf(1), sheet.getMergedRegionLastColumn(0, 3));
		// Row 5 (A6) lies outside the block, so there is no last row to report.
		assertNull(sheet.getMergedRegionLastRow(5, 0));
		assertEquals("merged", sheet.getMergeRegionsValue(4, 1));
		assertEquals("single", sheet.getMergeRegionsValue(0, 0));
		// Rows are zero-based: A3:B5 is reported as 2-4, and row 1 does not appear.
		assertEquals("[值: 'single', 行范围: 0-0, 合并: false, 值: 'merged', 行范围: 2-4, 合并: true, 值: 'last', 行范围: 5-5, 合并: false]",
				sheet.getOneColumnAllRegionsStartAndEndLinesInfo(0, 0).toString());
		sheet.getCellOrCreate("B4");
		// Starting at row 3 cuts the merged block's span to 3-4.
		assertEquals("[值: 'merged', 行范围: 3-4, 合并: true]", sheet.getOneColumnAllRegionsStartAndEndLinesInfo(1, 3).toString());

		assertNull(sheet.getActiveCell());
		sheet.getXSSFSheet().setActiveCell(new CellAddress("B2"));
		assertEquals("B2", sheet.getActiveCell().getCellAddress().formatAsString());
	}
}
