/*
 * Walks one column downward from a start row and turns each cell into a CellInfo holding its text
 * and row span. A cell inside a merged region is folded into a single entry for that region's
 * rows. A boolean array, indexed by row, marks the rows already covered, so each region is
 * reported once. Rows, merged regions and a region's top-left value all come from SSExcel07Sheet,
 * whose getOneColumnAllRegionsStartAndEndLinesInfo creates a reader and calls in here.
 */
package com.ss.excel.factory.sheet;

import com.ss.excel.factory.cell.SSExcel07Cell;
import com.ss.excel.factory.row.SSExcel07Row;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.ss.util.CellRangeAddress;

/**
 * 列读取器
 * 用于获取单个列的所有单元格（含合并单元格）及其起始行和结束行信息
 * 
 */
public class ExcelColumnReader {
	
    /**
     * 获取指定列中所有单元格信息（含合并单元格），包括起始行和结束行
     *
     * @param sheet 工作表对象
     * @param columnIndex 列索引（从0开始）
     * @param startRow 从哪一行开始查找
     * @return 单元格信息列表，每个对象包含值、起始行、结束行信息
     */
    protected List<CellInfo> getColumnCellInfo(SSExcel07Sheet sheet, int columnIndex, int startRow) {
        List<CellInfo> result = new ArrayList<>();
        // The last row index bounds both the loop and the size of the processed-row array.
        int lastRowNum = sheet.getLastRowNum();
        
        if (startRow < 0) {
            // A negative start is clamped to the first row.
            startRow = 0;
        }
        
        if (startRow > lastRowNum) {
            // A start past the last row yields an empty list, not null.
            return result;
        }
        
        // 获取所有合并单元格区域
        List<CellRangeAddress> mergedRegions = sheet.getMergedRegions();
        
        // 标记已处理的行
        boolean[] processedRows = new boolean[lastRowNum + 1];
        
        // The array has lastRowNum + 1 slots, so every row index in the loop maps to a slot, and
        // entries come out in ascending row order.
        for (int rowIndex = startRow; rowIndex <= lastRowNum; rowIndex++) {
            // Rows that fall inside a region already reported are skipped, so the region is not
            // listed again.
            if (processedRows[rowIndex]) {
                continue; // 已经处理过的行跳过
            }
            
            SSExcel07Row row = sheet.getRow(rowIndex);
            // Missing rows and missing cells are skipped. A merged region is therefore reported
            // from the first row at or after startRow that has a cell in this column.
            if (row == null) {
                continue;
            }
            
            SSExcel07Cell cell = row.getCell(columnIndex);
            if (cell == null) {
                continue;
            }
            
            // 检查是否是合并单元格
            CellRangeAddress mergedRegion = findMergedRegion(mergedRegions, rowIndex, columnIndex);
            
            // A region matches if it covers this column anywhere, not only at its first column;
            // its value is then the region's top-left value.
            if (mergedRegion != null) {
                // 这是合并单元格，值取自区域左上角的单元格
                Object cellValue = sheet.getMergeRegionsValue(rowIndex, columnIndex);
                // getMergeRegionsValue returns null when neither the region's top-left cell nor
                // this cell has a value, and null becomes an empty string.
                String valueStr = (cellValue == null) ? "" : cellValue.toString();
                
                // The span is clipped to startRow. For example, region rows 3 to 6 with startRow 4
                // gives an entry for rows 4 to 6.
                int actualFirstRow = Math.max(mergedRegion.getFirstRow(), startRow);
                int actualLastRow = mergedRegion.getLastRow();
                
                if (actualFirstRow <= actualLastRow) {
                    result.add(new CellInfo(valueStr, actualFirstRow, actualLastRow, true));
                    
                    // 标记这个合并区域的所有行为已处理
                    for (int r = actualFirstRow; r <= actualLastRow; r++) {
                        // A region can extend below the sheet's last row, and this bound keeps the
                        // marking inside the array.
                        if (r < processedRows.length) {
                            processedRows[r] = true;
                        }
                    }
                }
            } else {
                // 不是合并单元格，单独处理
                Object cellValue = cell.getCellValue();
                String valueStr = (cellValue == null) ? "" : cellValue.toString();
                
                // An unmerged cell spans only its own row, so its start and end rows are equal.
                result.add(new CellInfo(valueStr, rowIndex, rowIndex, false));
                processedRows[rowIndex] = true;
            }
        }
        
        return result;
    }
    
    /**
     * 查找包含指定单元格的合并单元格区域
     */
    private static CellRangeAddress findMergedRegion(List<CellRangeAddress> mergedRegions, int row, int col) {
        // Regions are checked in list order and the first match wins. isInRange includes both edge
        // rows and both edge columns.
        for (CellRangeAddress region : mergedRegions) {
            if (region.isInRange(row, col)) {
                return region;
            }
        }
        return null;
    }
    
    
    /**
     * 单元格信息类
     */
    public static class CellInfo {
        /**
         * Text of the cell, or of the region's top-left cell for a merged entry, and never null.
         */
        private String value;
        private int startRow;
        /**
         * Inclusive last row, equal to startRow for an unmerged cell.
         */
        private int endRow;
        private boolean isMerged;
        
        public CellInfo(String value, int startRow, int endRow, boolean isMerged) {
            this.value = value;
            this.startRow = startRow;
            this.endRow = endRow;
            this.isMerged = isMerged;
        }
        
        public String getValue() { return value; }
        public int getStartRow() { return startRow; }
        public int getEndRow() { return endRow; }
        public boolean isMerged() { return isMerged; }
        
        @Override
        public String toString() {
            // Renders the value in quotes, the inclusive row range and the merge flag, for example
            // value 'A', rows 3-6, merged true.
            return String.format("值: '%s', 行范围: %d-%d, 合并: %b", 
                               value, startRow, endRow, isMerged);
        }
    }
}
