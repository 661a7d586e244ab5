/*
 * Wraps one Apache POI XSSF cell with its sheet and row, so callers can read the cell as plain
 * Java values and write values, styles, formulas and pictures back. Reads go through a private
 * getCellValue(Cell). It swaps a formula for its cached result type, then sends numbers to the
 * date or number handlers, which turn dates and formatted numbers into strings through
 * SimpleDateFormat or DecimalFormat. Writes set the value and may then center the style. Some
 * style helpers build fresh style objects from the workbook; others change the cell's current
 * style. insertImg reads an image from a file path or Base64 text, re-encodes it as PNG and
 * anchors it over a block of cells that starts at this cell.
 */
package com.ss.excel.factory.cell;

import com.sollabex.logsutility.utility.LogsUtility;
import com.sollabex.logsutility.utility.LogsUtilityFactory;
import com.ss.excel.entity.SSExcelColor;
import com.ss.excel.entity.cell.SSExcelCellHorizontalAlignment;
import com.ss.excel.entity.cell.SSExcelCellVerticalAlignment;
import com.ss.excel.exception.SSException;
import com.ss.excel.factory.row.SSExcel07Row;
import com.ss.excel.factory.sheet.SSExcel07Sheet;
import com.ss.excel.util.excel.ExcelCellColumnNum2StrUtil;
import com.ss.file.Base64Util;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.ClientAnchor;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.Font;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.ss.util.CellAddress;
import org.apache.poi.util.LocaleUtil;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFDrawing;
import org.apache.poi.xssf.usermodel.XSSFSheet;

/**
 * Each instance stands for one cell. getSheet, getRow and the lookup methods hand back new wrapper
 * objects on every call rather than cached ones.
 */
public class SSExcel07Cell {
    /**
     * Used by getCellByNumPosition to record each row or cell it had to create.
     */
    LogsUtility log = LogsUtilityFactory.getLogsUtilitySlf4j(SSExcel07Cell.class);

    private XSSFSheet sheet;
    private Row row;
    private Cell cell;
    public static String wrapText = "\r\n";


    public Cell getXSSFCell() {
        return cell;
    }

    private SSExcel07Cell() {
    }

    /**
     * Any null argument throws SSException, so an instance built here always holds a sheet, a row
     * and a cell.
     */
    public SSExcel07Cell(XSSFSheet sheet, Row row, Cell cell) {
        if (sheet == null || row == null || cell == null) {
            throw new SSException("sheet row cell both not null!");
        }
        this.sheet = sheet;
        this.row = row;
        this.cell = cell;
    }

    public SSExcel07Sheet getSheet() {
        // Every call builds a new SSExcel07Sheet around the same XSSFSheet.
        return sheet != null ? new SSExcel07Sheet(sheet) : null;
    }

    public SSExcel07Row getRow() {
        return row != null ? new SSExcel07Row(row) : null;
    }

    /**
     * find the first cell whose value equals the given value
     *
     * @param sheet
     * @param cellValue
     * @return
     */
    public SSExcel07Cell getCellByValue(SSExcel07Sheet sheet, String cellValue) {
        // Scans every row from 0 to lastRowNum, skipping rows and cells that do not exist. The
        // test is equals against a String, so only values that read as String can match: trimmed
        // text, formatted numbers, formatted dates, error text, or "" for a blank cell. A numeric
        // cell holding 5 with the General format reads as Long 5 and never equals "5", and
        // searching for "" returns the first blank cell found.
        if (sheet == null || cellValue == null) return null;

        int lastRowNum = sheet.getLastRowNum();
        for (int i = 0; i <= lastRowNum; i++) {
            SSExcel07Row row = sheet.getRow(i);
            if (row == null) continue;

            // POI's last cell number is one past the last index, hence the strict less-than; a row
            // with no cells gives -1 and the inner loop never runs.
            short lastCellNum = row.getLastCellNum();
            for (int j = 0; j < lastCellNum; j++) {
                SSExcel07Cell cell = row.getCell(j);
                if (cell == null) continue;

                Object cellValues = this.getCellValue(cell);
                if (cellValues == null) continue;

                if (cellValues.equals(cellValue)) return cell;
            }
        }
        return null;
    }

    /**
     * 通过位置获取单元格，从 1 开始
     *
     * @param sheet sheet
     * @param row   行
     * @param col   列
     * @return 单元格
     */
    public SSExcel07Cell getCellByNumPosition(SSExcel07Sheet sheet, int row, int col) {
        // Takes 1-based positions and returns null for zero or negative ones. Row 3, column 2
        // reads sheet row index 2 and cell index 1, which is B3.
        if (sheet == null || row <= 0 || col <= 0) return null;

        // The sheet's getters and creators count from 0.
        SSExcel07Row sheetRow = sheet.getRow(row - 1);
        // Missing rows and cells are created rather than reported, so even a read through this
        // method adds them to the sheet, and the result is non-null whenever the arguments pass
        // the check above.
        if (sheetRow == null) {
            sheetRow = sheet.createRow(row - 1);
            log.info("getCellByNumPosition not find row , create new row:" + row);
        }

        SSExcel07Cell sheetCell = sheetRow.getCell(col - 1);
        if (sheetCell == null) {
            sheetCell = sheetRow.createCell(col - 1);
            log.info("getCellByNumPosition not find col , create new col:" + col);
        }
        return sheetCell;
    }

    public Date getDateCellValue() {
        // Gives POI's raw Date, without the string formatting that getCellValue applies to date
        // cells.
        return this.cell.getDateCellValue();
    }

    public Object getCellValue() {

        // The result is a String, Long, Double or Boolean, or null when there is no cell.
        if (this.cell != null) {
            return this.getCellValue(this.cell);
        } else {
            return null;
        }
    }


    public Object getCellValue(SSExcel07Cell cell) {

        if (this.cell != null) {
            return this.getCellValue(cell.cell);
        } else {
            return null;
        }
    }

    /**
     * Null only for a null cell. Blank and unrecognized types read as "", and text is trimmed, so
     * "  a " reads as "a".
     */
    private Object getCellValue(Cell cell) {
        if (cell == null) {
            return null;
        }
        int cellType = cell.getCellType();
        // 处理公式
        if (cellType == Cell.CELL_TYPE_FORMULA) {
            // From here on, a formula is read like a literal of its result type. A formula =1+1
            // with a cached 2 goes through handleNumericCell, so its number format is applied.
            cellType = cell.getCachedFormulaResultType();
        }
        switch (cellType) {
            case Cell.CELL_TYPE_STRING:
                return cell.getStringCellValue().trim();
            case Cell.CELL_TYPE_NUMERIC:
                return handleNumericCell(cell);
            case Cell.CELL_TYPE_BOOLEAN:
                return cell.getBooleanCellValue();
            case Cell.CELL_TYPE_FORMULA:
                return handleFormulaCell(cell);
            case Cell.CELL_TYPE_ERROR:
                // The numeric error code is turned into its display text through POI's
                // FormulaError table.
                return FormulaError.forInt(cell.getErrorCellValue()).getString();
            case Cell.CELL_TYPE_BLANK:
                return "";
            default:
                return "";
        }
    }

    /**
     * 处理数字类型单元格
     */
    private Object handleNumericCell(Cell cell) {
        // 日期类型
        if (DateUtil.isCellDateFormatted(cell)) {
            return handleDateCell(cell);
        }

        // 普通数字类型
        CellStyle cellStyle = cell.getCellStyle();
        // Order of checks: date formats first, then number-like format strings (returned as a
        // formatted String), then whole values (Long), then very large or very tiny values
        // (String), and otherwise a Double.
        String formatString = cellStyle.getDataFormatString();

        // 根据格式确定返回类型
        if (formatString != null && isNumberFormat(formatString)) {
            // Example: 3.0 with the format "0.00" reads as "3.00". The General format contains
            // none of the tested characters, so General cells fall through to the checks below.
            return formatNumericValue(cell.getNumericCellValue(), formatString);
        }

        // 默认返回 double
        double value = cell.getNumericCellValue();

        // 检查是否为整数
        if (value == Math.floor(value) && !hasDecimalFormat(formatString)) {
            // A whole value such as 42.0 under General comes back as Long 42.
            return (long) value;
        }

        // 如果是极大或极小的数字，格式化输出以避免科学计数法
        if (Math.abs(value) > 1E10 || (value != 0 && Math.abs(value) < 0.0001)) {
            // Keeps such values out of scientific notation. 12345678901.5 reads as "12345678901.5"
            // and 0.00001234 as "0.00001234"; at most ten fraction digits survive.
            DecimalFormat df = new DecimalFormat("#.##########");
            return df.format(value);
        }

        return value;
    }

    /**
     * 处理日期类型单元格
     */
    private Object handleDateCell(Cell cell) {
        // First tries a pattern from the style's format index and string. If none fits, the serial
        // number's time fraction decides between a date-only and a date-time pattern. Any
        // exception gives the raw serial number as a Double instead.
        try {
            // 尝试直接获取日期对象
            Date date = cell.getDateCellValue();
            if (date == null) {
                return cell.getNumericCellValue();
            }

            CellStyle cellStyle = cell.getCellStyle();
            short formatIndex = cellStyle.getDataFormat();
            String formatString = cellStyle.getDataFormatString();

            // 根据格式确定日期格式
            SimpleDateFormat sdf = getDateFormatByCode(formatIndex, formatString);
            if (sdf != null) {
                return sdf.format(date);
            }

            // 默认格式
            double numericValue = cell.getNumericCellValue();
            double fractionalPart = numericValue - Math.floor(numericValue);

            // 如果有时间部分（小数部分大于0）
            if (fractionalPart > 0.00001) {
                return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(date);
            } else {
                return new SimpleDateFormat("yyyy/MM/dd").format(date);
            }
        } catch(Exception e) {
            // 如果获取日期失败，返回数值
            return cell.getNumericCellValue();
        }
    }

    /**
     * 根据格式代码获取日期格式
     */
    private SimpleDateFormat getDateFormatByCode(short formatIndex, String formatString) {
        // Listed indexes map to fixed patterns. Any other index falls back to converting the
        // format string, and an empty or unusable string returns null so that handleDateCell uses
        // its own default. Month and AM/PM words follow POI's user locale.
        Locale locale = LocaleUtil.getUserLocale();

        switch (formatIndex) {
            case 14: return new SimpleDateFormat("yyyy/MM/dd", locale);
            case 15: return new SimpleDateFormat("dd-MMM-yyyy", locale);
            case 16: return new SimpleDateFormat("dd-MMM", locale);
            case 17: return new SimpleDateFormat("MMM-yyyy", locale);
            case 18: return new SimpleDateFormat("hh:mm a", locale);
            case 19: return new SimpleDateFormat("hh:mm:ss a", locale);
            case 20: return new SimpleDateFormat("HH:mm", locale);
            case 21: return new SimpleDateFormat("HH:mm:ss", locale);
            case 22: return new SimpleDateFormat("yyyy/MM/dd HH:mm", locale);
            case 30: return new SimpleDateFormat("M/d/yy", locale);
            case 31: return new SimpleDateFormat("yyyy年MM月dd日", locale);
            case 32: return new SimpleDateFormat("HH时mm分", locale);
            case 33: return new SimpleDateFormat("HH时mm分ss秒", locale);
            case 57: return new SimpleDateFormat("yyyy年MM月", locale);
            case 58: return new SimpleDateFormat("MM月dd日", locale);
            case 176: return new SimpleDateFormat("yyyy/MM/dd", locale);
            case 177: return new SimpleDateFormat("yyyy年MM月dd日", locale);
            case 178: return new SimpleDateFormat("MM月dd日", locale);
            case 179: return new SimpleDateFormat("MM/dd/yyyy", locale);
            default:
                // 尝试将 Excel 格式转换为 Java SimpleDateFormat 格式
                if (formatString != null && !formatString.isEmpty()) {
                    try {
                        // Each replace works on the output of the one before. Longer lowercase
                        // tokens are turned to uppercase first, so the later single-letter steps
                        // leave them alone. Quotes and backslashes are dropped, m after an hour or
                        // before seconds becomes minutes again, and the remaining text is passed to
                        // SimpleDateFormat as is.
                        String javaFormat = convertExcelFormatToJava(formatString);
                        // For example, "yyyy-mm-dd hh:mm:ss" becomes "yyyy-MM-dd HH:mm:ss", and
                        // "h:mm AM/PM" becomes "H:mm a".
                        return new SimpleDateFormat(javaFormat, locale);
                    } catch (Exception e) {
                        // An unquoted letter that SimpleDateFormat does not know makes its
                        // constructor throw IllegalArgumentException, which is caught here and
                        // turned into null.
                        return null;
                    }
                }
                return null;
        }
    }

    /**
     * 处理公式类型单元格
     */
    private Object handleFormulaCell(Cell cell) {
        // Reads by the cached result type. Unlike handleNumericCell, numbers ignore the number
        // format: 2.0 gives Long 2 and 2.5 gives Double 2.5. Any other type, or any exception,
        // returns the formula text itself.
        try {
            // 尝试获取公式计算结果
            int resultType = cell.getCachedFormulaResultType();

            switch (resultType) {
                case Cell.CELL_TYPE_STRING:
                    return cell.getStringCellValue().trim();
                case Cell.CELL_TYPE_NUMERIC:
                    // A date-formatted result with a real date goes through the same date
                    // formatting as a literal date cell.
                    if (DateUtil.isCellDateFormatted(cell)) {
                        Date date = cell.getDateCellValue();
                        if (date != null) {
                            return handleDateCell(cell);
                        }
                    }
                    double value = cell.getNumericCellValue();
                    if (value == Math.floor(value)) {
                        return (long) value;
                    }
                    return value;
                case Cell.CELL_TYPE_BOOLEAN:
                    return cell.getBooleanCellValue();
                case Cell.CELL_TYPE_ERROR:
                    return FormulaError.forInt(cell.getErrorCellValue()).getString();
                default:
                    // 返回公式本身
                    return cell.getCellFormula();
            }
        } catch (Exception e) {
            // 如果获取公式结果失败，返回公式本身
            return cell.getCellFormula();
        }
    }

    /**
     * 判断是否为数字格式
     */
    private boolean isNumberFormat(String formatString) {
        if (formatString == null) return false;
        // A format counts as numeric if it contains any one of these characters, so "0.00" and
        // "#,##0" qualify while "General" and "@" do not.
        return formatString.contains("0") ||
                formatString.contains("#") ||
                formatString.contains(".") ||
                formatString.contains(",") ||
                formatString.contains("%") ||
                formatString.contains("￥") ||
                formatString.contains("$");
    }

    /**
     * 判断是否包含小数格式
     */
    private boolean hasDecimalFormat(String formatString) {
        if (formatString == null) return false;
        return formatString.contains(".") || formatString.contains("0.0");
    }

    /**
     * 根据格式化字符串处理数字显示
     */
    private String formatNumericValue(double value, String formatString) {
        // The Excel format text is given to DecimalFormat unchanged, so "0%" turns 0.5 into "50%".
        // When DecimalFormat rejects the pattern, 7.0 falls back to "7" and 7.25 to "7.25". The
        // result is always a String.
        try {
            DecimalFormat df = new DecimalFormat(formatString);
            return df.format(value);
        } catch (Exception e) {
            // 格式无效，返回默认字符串
            if (value == Math.floor(value)) {
                return String.valueOf((long) value);
            }
            return String.valueOf(value);
        }
    }

    /**
     * 将 Excel 日期格式转换为 Java SimpleDateFormat 格式
     */
    private String convertExcelFormatToJava(String excelFormat) {
        // 简单的转换
        return excelFormat
                .replace("mmmm", "MMMM")
                .replace("mmm", "MMM")
                .replace("mm", "MM")
                .replace("m", "M")
                .replace("dddd", "EEEE")
                .replace("ddd", "EEE")
                .replace("hh", "HH")
                .replace("h", "H")
                .replace("AM/PM", "a")
                .replace("上午/下午", "a")
                .replace("\"", "")
                .replace("\\", "")
                // 紧跟在小时之后、或紧挨在秒之前的 m/mm 是分钟，不是月份
                .replaceAll("(?<=H[^A-Za-z]{0,9})MM(?!M)|(?<!M)MM(?=[^A-Za-z]*s)", "mm")
                .replaceAll("(?<=H[^A-Za-z]{0,9})M(?!M)|(?<![Mm])M(?=[^A-Za-z]*s)", "m");
    }


    /**
     * 设置单元格值，不调整对齐方式
     *
     * @param value
     */
    public void setCellValueNoAlignment(Object value) {
        // Writes the value and the wrap flag but leaves the alignment as it is.
        this.setCellValue(value,false);
    }

    /**
     * 设置单元格值，并调整水平垂直居中
     *
     * @param value
     */
    public void setCellValue(Object value) {
      this.setCellValue(value,true);
    }

    /**
     * Does nothing when there is no cell.
     */
    private void setCellValue(Object value,boolean isAlignment) {
        if(this.cell == null){
            return;
        }

        // Wrap is set on the cell's current style object, not a copy, so every cell sharing that
        // style wraps as well.
        this.cell.getCellStyle().setWrapText(true);

        // Null writes an empty string, which makes a string cell rather than a blank one. Numbers
        // are stored as double, so a Long above 2^53 loses precision: 9007199254740993 is stored
        // as 9007199254740992. A Date or any other type writes no value, but wrap and centering
        // still apply.
        if (value == null) {
            this.cell.setCellValue("");
        } else if (value instanceof Number) {
            this.cell.setCellValue(((Number) value).doubleValue());
        } else if (value instanceof String) {
            this.cell.setCellValue(value.toString());
        } else if (value instanceof Boolean) {
            this.cell.setCellValue((Boolean) value);
        }

        if (isAlignment){

            this.getCellStyle().setAlignment(SSExcelCellHorizontalAlignment.CENTER);
            this.getCellStyle().setVerticalAlignment(SSExcelCellVerticalAlignment.CENTER);
        }
    }


    public void setCellType(int cellType) {
        this.cell.setCellType(cellType);
    }

    public int getCellType() {
        return this.cell.getCellType();
    }

    public SSExcel07CellStyle getCellStyle() {
        // A new wrapper around the cell's current POI style on each call.
        return new SSExcel07CellStyle(this.cell.getCellStyle());
    }

    /**
     * 设置单元格样式
     * 包含颜色
     *
     * @param heightInPoints
     * @param fontColor
     */
    public void setSimpleFontStyle(int heightInPoints, SSExcelColor fontColor) {

        // Builds a new font and a new style on every call and replaces the cell's style with them,
        // so earlier alignment, fill and wrap settings on this cell are dropped. fontColor must
        // not be null, since getIndex is called on it, and the height is cast to short.
        Workbook workbook = this.sheet.getWorkbook();
        if (workbook == null) {
            return;
        }
        Font font = workbook.createFont();
        font.setFontHeightInPoints((short) heightInPoints);
        font.setColor(fontColor.getIndex());

        CellStyle cellStyle = workbook.createCellStyle();
        cellStyle.setFont(font);
        this.cell.setCellStyle(cellStyle);
    }

    /**
     * 设置背景颜色
     *
     * @param ssExcelColor
     */
    public void setBackgroundColor(SSExcelColor ssExcelColor) {
        // 新增样式，因为单元格样式都是公用的，如果修改了 颜色样式，那么其他的都会修改
        // 通过这种 克隆 方式来设置，可以保证其他的值不会丢失。
        XSSFCellStyle cellStyleNew = this.sheet.getWorkbook().createCellStyle();
        // Each call adds one more style to the workbook, so coloring cells one at a time grows the
        // style table by one per cell.
        cellStyleNew.cloneStyleFrom(this.cell.getCellStyle());
        cellStyleNew.setFillForegroundColor(ssExcelColor.getIndex());
        cellStyleNew.setFillPattern(FillPatternType.SOLID_FOREGROUND);

        this.cell.setCellStyle(cellStyleNew);
    }

    public void setCellStyle(SSExcel07CellStyle ssExcel07CellStyle) {
        // A null wrapper is passed on to POI as a null style rather than ignored.
        if (ssExcel07CellStyle == null) {
            this.cell.setCellStyle(null);
            return;
        }
        this.cell.setCellStyle(ssExcel07CellStyle.getCellStyle());
    }

    /**
     * 获取 行 index
     *
     * @return 行index，从 0 开始
     */
    public int getRowIndex() {
        return this.cell.getRowIndex();
    }

    /**
     * 获取 列 index
     *
     * @return 列 index ，从 0 开始
     */
    public int getColumnIndex() {
        return this.cell.getColumnIndex();
    }


    /**
     * 给当前单元格 赋 formula，并设置水平垂直居中
     *
     * @param formula 函数
     */
    public void setCellFormula(String formula){
        // POI takes the formula text without a leading "=", for example "SUM(A1:A3)". An
        // unparsable formula makes POI throw before any centering happens.
        this.cell.setCellFormula(formula);
        this.getCellStyle().setAlignment(SSExcelCellHorizontalAlignment.CENTER);
        this.getCellStyle().setVerticalAlignment(SSExcelCellVerticalAlignment.CENTER);
    }

    /**
     * 获取函数对象
     * @return
     */
    public String getCellFormula(){
        return this.cell.getCellFormula();
    }

    /**
     * 根据当前单元格获取，单元格位置，例如 B5
     *
     * @return B5
     */
    public String getCellPoistionStr() {
        // 获取当前单元格的地址形式
        CellAddress address = this.cell.getAddress();
// 获取列索引
        int column = address.getColumn();
// 获取行索引
        int row = address.getRow();

        // 从 依赖字典 中获取当前 cell horizontal 的 Letter
        String columnStr = ExcelCellColumnNum2StrUtil.columnNum2Str(column);

        // 行索引从 0 开始，显示的行号从 1 开始
        return columnStr + (row + 1);
    }

    /**
     * 根据图片本地路径，插入到当前 单元格
     *
     * @param imgPath         图片路径
     * @param imgLocBottomX   区域向右扩大 num 个单元格
     * @param imgLocBottomY 区域向下扩大 num 个单元格
     */
    public void insertImg(String imgPath, Integer imgLocBottomX, Integer imgLocBottomY) {
        // Path variant; the Base64 argument stays null so that the path branch is taken.
        this.insertImg(imgPath, null, imgLocBottomX, imgLocBottomY);
    }

    /**
     * 根据图片 base64，插入到当前 单元格
     *
     * @param base64        图片 base64
     * @param imgLocBottomX   区域向右扩大 num 个单元格
     * @param imgLocBottomY 区域向下扩大 num 个单元格
     */
    public void insertImgBase64(String base64, Integer imgLocBottomX, Integer imgLocBottomY) {
        this.insertImg(null, base64, imgLocBottomX, imgLocBottomY);
    }


    /**
     * 根据图片 path / base64 ，插入到当前 单元格
     *
     * @param imgPath         图片路径
     * @param base64        图片 base64
     * @param imgLocBottomX   区域向右扩大 num 个单元格
     * @param imgLocBottomY 区域向下扩大 num 个单元格
     */
    private void insertImg(String imgPath, String base64, Integer imgLocBottomX, Integer imgLocBottomY) {

        // 判断 两个参数，两个都为空，或者两个都不为空
        if(imgLocBottomX == null && imgLocBottomY != null ||
                imgLocBottomY == null && imgLocBottomX != null){
            // The two extents must be given together or left out together; one alone is rejected.
            throw new SSException("insert img rightBottom double args must both null!");
        }

        // Negative extents are rejected.
        if (this.cell == null || this.sheet == null || (imgLocBottomX != null && imgLocBottomX < 0) || (imgLocBottomY != null && imgLocBottomY < 0)) {
            throw new SSException(" args not true!");
        }

        // 如果 两个 引用 参数都是 0 ，或者为空
        // 那么就 取当前单元格
        if ((imgLocBottomX != null && imgLocBottomX != 0) || (imgLocBottomY != null && imgLocBottomY != 0)) {
            // The anchor's end column and row are exclusive, so each extent gets one added. With
            // (2, 1) the image covers 3 columns and 2 rows starting at this cell, while (0, 0) or
            // (null, null) cover this cell only. The pairing check above ensures both values are
            // non-null here.
            imgLocBottomX = imgLocBottomX + 1;
            imgLocBottomY = imgLocBottomY + 1;
        } else {
            imgLocBottomX = 1;
            imgLocBottomY = 1;
        }

        // 初始化 图片 流
        ByteArrayOutputStream byteArrayOut = new ByteArrayOutputStream();

        // 初始化 缓冲 图片
        BufferedImage bufferImg = null;
        try {

            // .使用 base64
            if (base64 != null && imgPath == null) {
                // Exactly one source must be given; when both or neither are set, the method
                // returns without inserting anything.
                InputStream inputStream = Base64Util.getSingleton().base64ToInputStream(base64);
                bufferImg = ImageIO.read(inputStream);
            } else if (imgPath != null && base64 == null) {
                // .使用 图片路径
                bufferImg = ImageIO.read(new File(imgPath));
            } else {
                return;
            }

            // ImageIO.read returns null when no installed reader recognizes the data, and then
            // nothing is inserted.
            if (bufferImg == null) {
                return;
            }


            // Whatever the source format, the image is re-encoded as PNG so that it matches the
            // picture type used when it is added below.
            ImageIO.write(bufferImg, "png", byteArrayOut);
        } catch (IOException e) {
            // An image that cannot be read or encoded inserts nothing.
            e.printStackTrace();
            return;
        } finally {
            // The finally block also runs on the early returns above, so the image's cached
            // resources are released on every path.
            if (bufferImg != null) {
                bufferImg.flush();
            }
        }

        // XSSFSheet reuses the sheet's existing drawing when there is one, so repeated inserts
        // share one drawing.
        XSSFDrawing drawing = this.sheet.createDrawingPatriarch();
        XSSFClientAnchor anchor = new XSSFClientAnchor(0, 0, 0, 0,
                this.cell.getColumnIndex(), this.cell.getRowIndex(), this.cell.getColumnIndex() + imgLocBottomX, this.cell.getRowIndex() + imgLocBottomY);
        // The picture moves and resizes with the cells it is anchored to when rows or columns
        // change size or are inserted.
        anchor.setAnchorType(ClientAnchor.AnchorType.MOVE_AND_RESIZE);

        // addPicture stores the PNG bytes in the workbook, so each call adds another copy even
        // when the same image is inserted again.
        drawing.createPicture(anchor, this.sheet.getWorkbook().addPicture(byteArrayOut.toByteArray(), Workbook.PICTURE_TYPE_PNG));
    }
}
