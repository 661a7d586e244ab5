/*
 * Wraps a POI row together with the XSSF sheet that holds it. It hands out cell wrappers and
 * passes row properties straight through to the underlying row. Looking up or creating a cell
 * needs both the sheet and the row. A wrapper built from the row alone has a null sheet, so
 * createCell, getCell and getSheet return null for it. All other getters and setters read or write
 * the wrapped row directly, so a null row makes them throw.
 */
package com.ss.excel.factory.row;

import com.ss.excel.exception.SSException;
import com.ss.excel.factory.cell.SSExcel07Cell;
import com.ss.excel.factory.cell.SSExcel07CellStyle;
import com.ss.excel.factory.sheet.SSExcel07Sheet;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xssf.usermodel.XSSFSheet;

public class SSExcel07Row {
	
	private XSSFSheet xssfSheet;
	
	private Row row;
	
	private SSExcel07Row() {
		
	}
	
	public Row getXSSFRow() {
		return row;
	}
	
	/**
	 * Leaves the sheet null, so cells can't be created or fetched through a row built this way.
	 */
	public SSExcel07Row(Row row) {
		this.row = row;
	}
	
	public SSExcel07Row(XSSFSheet sheet, Row row) {
		// Both arguments must be non-null, otherwise construction fails with an SSException
		// instead of producing a half-usable wrapper.
		if(sheet == null|| row==null) {
			throw new SSException("sheet row both not null!");
		}
		this.xssfSheet = sheet;
		this.row = row;
	}

	/**
	 * Builds a fresh sheet wrapper on each call through the one-argument constructor, so that
	 * wrapper holds no workbook.
	 */
	public SSExcel07Sheet getSheet() {
		if(xssfSheet != null) {
			 return new SSExcel07Sheet(xssfSheet);
		}
		return null;
	}
	/**
	 * Create a cell with a new default cell style
	 * @param columuNum
	 * @return
	 */
	public SSExcel07Cell createCell(int columuNum) {
		// Passes true, so the new cell gets a default style.
		return createCell(columuNum, true);
	}
	
	/**
	 * Create a cell in a row
	 * @param columuNum
	 * @param hasDeafaultCellStyle 是否需要默认样式
	 * @return
	 */
	public SSExcel07Cell createCell(int columuNum, boolean hasDeafaultCellStyle) {
		// Needs the sheet because the style comes from the sheet's workbook and the returned cell
		// wrapper holds the sheet.
		if(xssfSheet != null && row != null) {
			Cell cell = row.createCell(columuNum);
			if(cell == null) return null;
			if(hasDeafaultCellStyle) {
				Workbook workbook = xssfSheet.getWorkbook();
				if(workbook != null) {
					// Each call adds a separate new style to the workbook instead of sharing one
					// among cells.
					cell.setCellStyle(workbook.createCellStyle());
				}
			}
			return new SSExcel07Cell(xssfSheet, row, cell);
		}
		return null;
	}
	
	/**
	 * POI returns one past the last cell index, or -1 when the row has no cells.
	 */
	public short getLastCellNum() {
		return row.getLastCellNum();
	}
	public short getFirstCellNum() {
		return row.getFirstCellNum();
	}
	public SSExcel07Cell getCell(int cellNum) {
		if(xssfSheet == null || row == null) return null;
		// Returns null for a column that holds no cell, and does not create one.
		Cell cell = row.getCell(cellNum);
		if(cell == null) return null;
		return new SSExcel07Cell(xssfSheet, row, cell);
	}
	
	public short getHeight() {
		return row.getHeight();
	}
	
	public boolean getZeroHeight() {
		return row.getZeroHeight();
	}
	
	public float getHeightInPoints() {
		return row.getHeightInPoints();
	}
	
	public int getOutlineLevel() {
		return row.getOutlineLevel();
	}
	
	public SSExcel07CellStyle getRowStyle() {
		CellStyle rowStyle = row.getRowStyle();
		return new SSExcel07CellStyle(rowStyle);
	}
	
	public int getPhysicalNumberOfCells() {
		return row.getPhysicalNumberOfCells();
	}
	
	/**
	 * POI measures this height in twentieths of a point, whereas setHeightInPoints takes points.
	 */
	public void setHeight(short height) {
		row.setHeight(height);
	}
	
	public void setHeightInPoints(float height) {
		row.setHeightInPoints(height);
	}
	
	public void setZeroHeight(boolean isZeroHeight) {
		row.setZeroHeight(isZeroHeight);
	}
	
	public void setRowNum(int rowIndex) {
		row.setRowNum(rowIndex);
	}
}
