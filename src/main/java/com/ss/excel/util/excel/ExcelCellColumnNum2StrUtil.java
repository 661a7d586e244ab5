/*
 * Converts between cell references such as D21 and zero-based row and column indexes, leaning on
 * POI's CellReference for the letter arithmetic.
 */
package com.ss.excel.util.excel;

import com.ss.excel.entity.cell.CellNum2Str;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.poi.ss.util.CellReference;

/**
 * 单元格字符位置与行列索引的转换
 */
public class ExcelCellColumnNum2StrUtil {

	/**
	 * Letters, then a row number with no leading zero, so rows such as 0 or 05 are rejected.
	 */
	private static final Pattern CELL_POSITION = Pattern.compile("([A-Z]+)([1-9][0-9]*)");

	/**
	 * @param cellPositionStr 单元格字符位置，如 D21、a3、AA10
	 * @return 行列索引（从 0 开始），不是单元格位置时返回 null
	 */
	public static CellNum2Str getCellColumnNum(String cellPositionStr) {
		// Trimming and upper-casing first lets a3 and " AA10 " match; a null argument throws here.
		Matcher matcher = CELL_POSITION.matcher(cellPositionStr.trim().toUpperCase(Locale.ROOT));
		if(!matcher.matches()) {
			return null;
		}
		int columnNum = CellReference.convertColStringToIndex(matcher.group(1));
		// Example: D21 gives column 3 and row 20, because the written row counts from 1.
		return new CellNum2Str(Integer.parseInt(matcher.group(2)) - 1, columnNum);
	}

	/**
	 * @param columnNum 列索引（从 0 开始）
	 * @return 列字母，如 0 为 A，26 为 AA
	 */
	public static String columnNum2Str(int columnNum) {
		return CellReference.convertNumToColString(columnNum);
	}
}
