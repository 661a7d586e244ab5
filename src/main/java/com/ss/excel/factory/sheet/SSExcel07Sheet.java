/*
 * Wraps an XSSF sheet, optionally together with its workbook. It offers row and cell lookup,
 * get-or-create access by index or by a position string, merged-region queries and pass-through
 * sheet settings. Plain lookups return null when a row or cell is absent, while setCellValue and
 * getCellOrCreate create the missing row and then the missing cell. Row and cell wrappers are
 * built fresh on each call around the same POI objects, so all state lives in the POI sheet. The
 * workbook is held only when the two-argument constructor is used, and getWorkBook and the extra
 * styling in getCellOrCreate depend on it.
 */
package com.ss.excel.factory.sheet;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;
import com.ss.excel.entity.cell.CellNum2Str;
import com.ss.excel.entity.sheet.SSExcelSheetTabColor;
import com.ss.excel.exception.SSException;
import com.ss.excel.factory.SSExcel07Workbook;
import com.ss.excel.factory.cell.SSExcel07Cell;
import com.ss.excel.factory.cell.SSExcel07CellStyle;
import com.ss.excel.factory.cell.SSExcelCellAdress;
import com.ss.excel.factory.cell.SSExcelCellRangeAddress;
import com.ss.excel.factory.row.SSExcel07Row;
import com.ss.excel.util.excel.ExcelCellColumnNum2StrUtil;

import java.util.List;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.ss.util.CellRangeAddress;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;

public class SSExcel07Sheet {
	
	/**
	 * 日志记录
	 */
	LogsUtility log =  LogsUtilityFactory.getLogsUtilitySlf4j(SSExcel07Sheet.class);
	
	/**
	 * 工作簿
	 */
	private XSSFWorkbook workBook;
	
	/**
	 * 工作表
	 */
	private XSSFSheet sheet;
	
	private SSExcel07Sheet() {
	}
	
	public XSSFSheet getXSSFSheet() {
		return sheet;
	}
	
	/**
	 * Leaves the workbook null, so getWorkBook returns null and getCellOrCreate adds no extra
	 * style.
	 */
	public SSExcel07Sheet(XSSFSheet sheet) {
		this.sheet = sheet;
	}
	
	/**
	 * Construct a new excel sheet
	 * @param workBook 工作簿
	 * @param sheet 工作表
	 * @throws SSException 校验不过抛异常
	 */
	public SSExcel07Sheet(XSSFWorkbook workBook, XSSFSheet sheet) {
		// The workbook is checked first, so when both arguments are null the message names the
		// workbook.
		if(workBook == null) {
			throw new SSException("workBook is null!");
		}
		this.workBook = workBook;
		if(sheet == null) {
			throw new SSException("sheet is null!");
		}
		this.sheet = sheet;
	}
	
	public SSExcel07Workbook getWorkBook(){
		if(workBook != null) {
			return new SSExcel07Workbook(workBook);
		}
		return null;
	}
	
	public void setCellValue(int rowNum, int columnNum, Object cellValue) {
		// Passes true, so a newly created cell gets a default style.
		setCellValue(rowNum, columnNum, cellValue, true);
	}
	
	public void setCellValue(int rowNum, int columnNum, Object cellValue, boolean hasDeafaultCellStyle) {
		// Negative indexes are logged and ignored, with no exception thrown.
		if(rowNum<0||columnNum<0) {
			log.error("row and column must be >=0!");
			return;
		}
		SSExcel07Row row = getRow(rowNum);
		if(row == null) {
			// The row is created only when getRow finds none, so an existing row and its cells are
			// kept.
			row = createRow(rowNum);
		}
		SSExcel07Cell cell = row.getCell(columnNum);
		if(cell == null) {
			// A cell that already exists keeps its style. Only a cell created here gets the
			// optional default style.
			cell = row.createCell(columnNum, hasDeafaultCellStyle);
		}
		cell.setCellValue(cellValue);
	}
	
	/**
	 * 创建新的一行
	 * @param rowNum 行索引（从0开始）
	 * @return
	 */
	public SSExcel07Row createRow(int rowNum) {
		if(this.sheet == null) return null;
		// Callers in this class call this only after getRow has found no row at that index.
		Row row = sheet.createRow(rowNum);
		if(row == null) return null;
		return new SSExcel07Row(sheet, row);
	}
	
	/**
	 * 创建新的单元格
	 * @param rowNum 行索引（从0开始）
	 * @param columnNum 列索引（从0开始）
	 * @return
	 */
	public SSExcel07Cell createCell(int rowNum, int columnNum) {
		if(this.sheet == null) return null;
		// An existing row is kept, so its other cells stay.
		Row row = sheet.getRow(rowNum) != null ? sheet.getRow(rowNum) : sheet.createRow(rowNum);
		if(row != null) {
			 // Unlike SSExcel07Row.createCell, no style is assigned here.
			 Cell cell = row.createCell(columnNum);
			 if(cell!=null) return new SSExcel07Cell(sheet,row, cell);
		}
		return null;
	}
	
	public SSExcel07Cell getCell(String cellPositionStr) {
		if(cellPositionStr==null) {
			return null;
		}
		CellNum2Str cell = ExcelCellColumnNum2StrUtil.getCellColumnNum(cellPositionStr);
		if(cell != null) {
			// The parsed column is narrowed to short before being passed to the int-based
			// overload.
			return getCell(cell.getRowNum(), cell.getColumnNum().shortValue());
		}
		return null;
	}
	
	/**
	 * 获取指定单元格
	 * @param row 行
	 * @param col 列
	 * @return
	 */
	public SSExcel07Cell getCell(int row, int col) {
		// Checks the sheet first because getRow throws on a null sheet. Negative indexes return
		// null instead.
		if(sheet==null || row<0 || col<0) return null;
		SSExcel07Row sheetRow = getRow(row);
		if(sheetRow == null) return null;
		return sheetRow.getCell(col);
	}
	
	
	/**
	 * 通过字符位置来获取单元格对象，如果没有该单元格则自动新建一个，没有该行也创建该行
	 * 
	 * @param cellPositionStr 要获取的单元格字符位置，如D21
	 * @return 返回要获取的单元格对象
	 */
	public SSExcel07Cell getCellOrCreate(String cellPositionStr) {
		if (cellPositionStr==null) {
			return null;
		}
		CellNum2Str cell = ExcelCellColumnNum2StrUtil.getCellColumnNum(cellPositionStr);
		if(cell != null) {
			return getCellOrCreate(cell.getRowNum(), cell.getColumnNum().shortValue());
		}
		return null;
	}
	
	/**
	 * 获取指定单元格，没有就自动创建
	 * @param row 行
	 * @param col 列
	 * @return
	 */
	public SSExcel07Cell getCellOrCreate(int row, int col) {
		return getCellOrCreate(row, col, true);
	}
	
	/**
	 * 获取指定单元格，没有就自动创建
	 * @param row 行
	 * @param col 列
	 * @return
	 */
	public SSExcel07Cell getCellOrCreate(int row, int col , boolean hasDeafaultCellStyle) {
		if (sheet == null || row<0 || col<0) {
			return null;
		}
		SSExcel07Row sheetRow = getRow(row);
		if (sheetRow == null) {
			sheetRow = createRow(row);
			// The row created here holds the sheet, so createCell on it can work.
			log.info("getCellByNumPosition not find row , create new row:" + row);
		}
		SSExcel07Cell cell = sheetRow.getCell(col);
		boolean isNewCell = cell == null;
		if (isNewCell) {
			// SSExcel07Row.createCell(col) already assigns a new default style whatever
			// hasDeafaultCellStyle says. The flag only governs the second style set below.
			cell = sheetRow.createCell(col);
			log.info("getCellByNumPosition not find col , create new col:" + col);
		}
		// A found cell keeps its style. A just created one gets a further new style, only when a
		// workbook is held.
		if(isNewCell && hasDeafaultCellStyle && this.workBook != null) {
			cell.setCellStyle(new SSExcel07Workbook(workBook).createCellStyle());
		}
		return cell;
	}

	/**
	 * 获取该表最后一行
	 * 
	 * @return 返回最后一行
	 */
	public int getLastRowNum() {
		return sheet.getLastRowNum();
	}
	
	public int getPhysicalNumberOfRows() {
		return sheet.getPhysicalNumberOfRows();
	}
	
	public int getFirstRowNum() {
		return sheet.getFirstRowNum();
	}
	
	public int getTopRow() {
		return sheet.getTopRow();
	}
	
	public short getDefaultRowHeight() {
		return sheet.getDefaultRowHeight();
	}
	
	/**
	 * 获取某行
	 * @param rowNum
	 * @return
	 */
	public SSExcel07Row getRow(int rowNum) {
		// Throws on a missing sheet, whereas createRow and createCell return null in that case.
		if(sheet == null) {
			throw new SSException("sheet is null!");
		}
		Row row = sheet.getRow(rowNum);
		if(row == null) return null;
		return new SSExcel07Row(sheet, row);
	}
	
	public SSExcel07CellStyle getColumnStyle(int col) {
		CellStyle columnStyle = sheet.getColumnStyle(col);
		if(columnStyle == null) return null;
		return new SSExcel07CellStyle(columnStyle);
	}
	
	public short getLeftCol() {
		return sheet.getLeftCol();
	}
	
	public int[] getColumnBreaks() {
		return sheet.getColumnBreaks();
	}
	
	public SSExcelCellAdress getActiveCell() {
		CellAddress cellAddress = sheet.getActiveCell();
		if(cellAddress == null) return null;
		return new SSExcelCellAdress(cellAddress);
	}
	
	public int getNumMergedRegions() {
		return sheet.getNumMergedRegions();
	}
	
	public List<CellRangeAddress> getMergedRegions() {
		return sheet.getMergedRegions();
	}
	
	public List<ExcelColumnReader.CellInfo> getOneColumnAllRegionsStartAndEndLinesInfo(int column, int startRow) {
		// A new reader is created on each call. Entries come back in ascending row order from
		// startRow.
		return new ExcelColumnReader().getColumnCellInfo(this, column, startRow);
	}
	
	public SSExcelCellRangeAddress getMergedRegion(int index) {
		CellRangeAddress mergedRegion = sheet.getMergedRegion(index);
		return new SSExcelCellRangeAddress(mergedRegion);
	}
	
	/**
	 * Matches only regions whose first column equals column. For region B2:C5 (rows 1 to 4,
	 * columns 1 to 2), row 3 with column 1 returns 4, while row 3 with column 2 returns null.
	 */
	public Integer getMergedRegionLastRow(int row ,int column) {
        for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
            CellRangeAddress cellRangeAddress = sheet.getMergedRegion(i);
            if (cellRangeAddress.getFirstColumn() == column) {
                if (cellRangeAddress.getFirstRow() <= row && cellRangeAddress.getLastRow() >= row) {
                    return cellRangeAddress.getLastRow();
                }
            }
        }
        return null;
    }

	/**
	 * Takes the column before the row, the reverse of getMergedRegionLastRow. For region B2:C5,
	 * column 1 with row 3 returns 2.
	 */
	public Integer getMergedRegionLastColumn(int column ,int row) {
	    for (int i = 0; i < sheet.getNumMergedRegions(); i++) {
	        CellRangeAddress cellRangeAddress = sheet.getMergedRegion(i);
	        if (cellRangeAddress.getFirstColumn() == column) {
	            if (cellRangeAddress.getFirstRow() <= row && cellRangeAddress.getLastRow() >= row) {
	                return cellRangeAddress.getLastColumn();
	            }
	        }
	    }
	    return null;
	}
	
	/**
	 * 获取到值
	 * @param row
	 * @param column
	 * @return
	 */
	public String getMergeRegionsValue(int row,int column) {
        List<CellRangeAddress> mergedRegions = sheet.getMergedRegions();
        // Fetched before the loop so that it can serve as the fallback when no region supplies a
        // value.
        SSExcel07Cell cell = getCell(row, column);
        for (CellRangeAddress mergedRegion : mergedRegions) {
            // The first region that contains the cell and whose top-left cell has a non-null value
            // wins. Otherwise the search continues and finally falls back to the cell's own value.
            if (mergedRegion.isInRange(row,column)) {
            	SSExcel07Cell firstCell = getCell(mergedRegion.getFirstRow(),mergedRegion.getFirstColumn());
            	if(firstCell==null) continue;
            	Object cellValue = firstCell.getCellValue();
                if(cellValue != null) return cellValue.toString();
            }
        }
        if(cell != null) {
        	 Object cellValue = cell.getCellValue();
        	if(cellValue != null) return cellValue.toString();
        }
        return null;
    }
	
	public void setTabColor(SSExcelSheetTabColor ssExcelSheetTabColor) {
		// Uses the code carried by the SSExcelSheetTabColor argument.
		sheet.setTabColor(ssExcelSheetTabColor.getCode());
	}
	
	/**
	 * Height in twentieths of a point, while setDefaultRowHeightInPoints takes points.
	 */
	public void setDefaultRowHeight(short height) {
		sheet.setDefaultRowHeight(height);
	}
	
	public void setDefaultRowHeightInPoints(float height) {
		sheet.setDefaultRowHeightInPoints(height);
	}
	
	/**
	 * POI measures column width in 1/256ths of a character width.
	 */
	public void setColumnWidth(int columnIndex, int width) {
		sheet.setColumnWidth(columnIndex, width);
	}
	
	public void setDefaultColumnWidth(int width) {
		sheet.setDefaultColumnWidth(width);
	}
	
	/**
	 * POI takes the zoom as a percentage, for example 75 for 75 percent.
	 */
	public void setZoom(int scale) {
		sheet.setZoom(scale);
	}

}
