/*
 * Checks SSExcel07Cell against files written directly with POI: values are read back by cell kind
 * and date format, cells are found by A1-style references in either case or by one-based numbers,
 * styles and sheet settings survive a save, and pictures are anchored from their cell across given
 * column and row counts.
 */
package com.ss.excel.factory.cell;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ss.excel.entity.SSExcelColor;
import com.ss.excel.entity.sheet.SSExcelSheetTabColor;
import com.ss.excel.exception.SSException;
import com.ss.excel.factory.SSExcel07Workbook;
import com.ss.excel.factory.sheet.SSExcel07Sheet;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.GregorianCalendar;
import java.util.List;

import javax.imageio.ImageIO;

import org.apache.poi.ss.usermodel.CellStyle;
import org.apache.poi.ss.usermodel.FillPatternType;
import org.apache.poi.ss.usermodel.FormulaError;
import org.apache.poi.ss.usermodel.HorizontalAlignment;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.VerticalAlignment;
import org.apache.poi.xssf.usermodel.XSSFCellStyle;
import org.apache.poi.xssf.usermodel.XSSFClientAnchor;
import org.apache.poi.xssf.usermodel.XSSFShape;
import org.apache.poi.xssf.usermodel.XSSFSheet;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSExcel07CellTest {

	@TempDir
	Path dir;

	@Test
	void valuesAreReadByCellKind() throws Exception {
		XSSFWorkbook poi = new XSSFWorkbook();
		Row row = poi.createSheet("k").createRow(0);
		// Padding around the text checks that string values come back trimmed.
		row.createCell(0).setCellValue("  text  ");
		row.createCell(1).setCellValue(7);
		row.createCell(2).setCellValue(2.25);
		row.createCell(3).setCellValue(new GregorianCalendar(2024, 2, 5).getTime());
		CellStyle date = poi.createCellStyle();
		// Built-in format 14 marks the cell as a date, which reads back as 2024/03/05.
		date.setDataFormat((short) 14);
		row.getCell(3).setCellStyle(date);
		row.createCell(4).setCellValue(true);
		row.createCell(5).setCellFormula("B1*2");
		row.createCell(6).setCellErrorValue(FormulaError.DIV0.getCode());
		row.createCell(7);
		// Evaluating before writing stores the formula's result, 7 times 2, which comes back as
		// 14.
		poi.getCreationHelper().createFormulaEvaluator().evaluateAll();
		File file = new File(dir.toFile(), "kinds.xlsx");
		try (FileOutputStream out = new FileOutputStream(file)) {
			poi.write(out);
		}

		SSExcel07Sheet sheet = new SSExcel07Workbook().open(file.getPath()).getSheet("k");
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < 8; i++) {
			values.add(sheet.getCell(0, i).getCellValue());
		}
		// Whole numbers come back as Long, fractions as Double, formulas as their stored result,
		// errors as their text and blank cells as an empty string.
		assertEquals("[text, 7, 2.25, 2024/03/05, true, 14, #DIV/0!, ]", values.toString());
		assertEquals(Long.class, values.get(1).getClass());
		assertEquals(Double.class, values.get(2).getClass());
	}

	@Test
	void customDateFormatsTellMinutesFromMonths() throws Exception {
		// mm means minutes next to hh or ss and months otherwise; the quoted characters in the
		// last format are literal text.
		String[] formats = {"yyyy-mm-dd hh:mm", "yyyy-mm-dd hh:mm:ss", "hh:mm", "mm:ss", "yyyy-mm-dd", "yyyy\"年\"m\"月\"d\"日\""};
		XSSFWorkbook poi = new XSSFWorkbook();
		Row row = poi.createSheet("d").createRow(0);
		for (int i = 0; i < formats.length; i++) {
			CellStyle style = poi.createCellStyle();
			style.setDataFormat(poi.createDataFormat().getFormat(formats[i]));
			// Every cell holds 5 March 2024 13:47:21; GregorianCalendar counts months from 0, so 2
			// is March.
			row.createCell(i).setCellValue(new GregorianCalendar(2024, 2, 5, 13, 47, 21).getTime());
			row.getCell(i).setCellStyle(style);
		}
		File file = new File(dir.toFile(), "dates.xlsx");
		try (FileOutputStream out = new FileOutputStream(file)) {
			poi.write(out);
		}

		SSExcel07Sheet sheet = new SSExcel07Workbook().open(file.getPath()).getSheet("d");
		List<Object> values = new ArrayList<>();
		for (int i = 0; i < formats.length; i++) {
			values.add(sheet.getCell(0, i).getCellValue());
		}
		// Each value follows its own cell's pattern, so mm:ss gives 47:21 and the date-only
		// patterns drop the time.
		assertEquals("[2024-03-05 13:47, 2024-03-05 13:47:21, 13:47, 47:21, 2024-03-05, 2024年3月5日]", values.toString());
	}

	@Test
	void cellsAreAddressedByPositionInEitherCase() {
		SSExcel07Sheet sheet = new SSExcel07Workbook().createSheet("s");
		// A negative row index is ignored and leaves no row behind.
		sheet.setCellValue(-1, 0, "ignored");
		assertEquals(0, sheet.getPhysicalNumberOfRows());
		sheet.getCellOrCreate("B5").setCellValue(" five ");
		SSExcel07Cell cell = sheet.getCell("b5");
		// Lookups ignore case, and the stored " five " is trimmed on read.
		assertEquals("five", cell.getCellValue());
		assertEquals("B5", cell.getCellPoistionStr());
		assertEquals("AA10", sheet.getCellOrCreate("aa10").getCellPoistionStr());
		// getCellByValue searches the sheet passed in and gives null when no cell holds the value.
		assertEquals("B5", cell.getCellByValue(sheet, "five").getCellPoistionStr());
		assertNull(cell.getCellByValue(sheet, "six"));
		// Row number before letters is not a reference, so the lookup returns null.
		assertNull(sheet.getCell("5B"));
		// createCell takes zero-based indexes, so (4,0) is A5 and leaves the neighbouring B5
		// untouched.
		sheet.createCell(4, 0).setCellValue("a5");
		assertEquals("five", sheet.getCell("B5").getCellValue());
		// getCellByNumPosition takes one-based row then column: (5,2) is B5 and (7,3) is C7.
		assertEquals("five", cell.getCellByNumPosition(sheet, 5, 2).getCellValue());
		assertEquals("C7", cell.getCellByNumPosition(sheet, 7, 3).getCellPoistionStr());
	}

	@Test
	void stylesReachTheSavedFile() throws Exception {
		String path = new File(dir.toFile(), "styles.xlsx").getPath();
		SSExcel07Workbook workbook = new SSExcel07Workbook().openOrCreate(path);
		SSExcel07Sheet sheet = workbook.createSheet("s");
		// setSimpleFontStyle gives A1 a 14-point red font, checked after the save.
		sheet.getCellOrCreate("A1").setSimpleFontStyle(14, SSExcelColor.RED);
		sheet.getCellOrCreate("B1").setCellValue("plain");
		sheet.getCellOrCreate("C1").setBackgroundColor(SSExcelColor.YELLOW);
		// Fetching A1 again must keep its style, as the saved font checks confirm.
		sheet.getCellOrCreate("A1");
		// The saved file shows this formula cell centred both ways although the test sets no
		// alignment.
		sheet.getCellOrCreate("D1").setCellFormula("1+2");
		sheet.getCellOrCreate("E1").setCellStyle(workbook.createCellStyle());
		sheet.setTabColor(SSExcelSheetTabColor.RED);
		sheet.setColumnWidth(6, 5000);
		sheet.getRow(0).setHeightInPoints(30);
		// Zoom is a percentage stored in the sheet view.
		sheet.setZoom(150);
		workbook.createFont().getFont().setBold(true);
		workbook.saveToFile();

		// Reading back with plain POI proves the settings reached the file, not only memory.
		XSSFSheet read = new XSSFWorkbook(path).getSheet("s");
		XSSFCellStyle font = read.getRow(0).getCell(0).getCellStyle();
		assertEquals(14, font.getFont().getFontHeightInPoints());
		assertEquals(SSExcelColor.RED.getIndex(), font.getFont().getColor());
		// The unstyled neighbour keeps no fill, so C1's yellow fill did not spread through a
		// shared style.
		assertEquals(FillPatternType.NO_FILL, read.getRow(0).getCell(1).getCellStyle().getFillPatternEnum());
		XSSFCellStyle fill = read.getRow(0).getCell(2).getCellStyle();
		assertEquals(FillPatternType.SOLID_FOREGROUND, fill.getFillPatternEnum());
		assertEquals(SSExcelColor.YELLOW.getIndex(), fill.getFillForegroundColor());
		XSSFCellStyle formula = read.getRow(0).getCell(3).getCellStyle();
		assertEquals("1+2", read.getRow(0).getCell(3).getCellFormula());
		assertEquals(HorizontalAlignment.CENTER, formula.getAlignmentEnum());
		assertEquals(VerticalAlignment.CENTER, formula.getVerticalAlignmentEnum());
		assertEquals(SSExcelSheetTabColor.RED.getCode(), read.getTabColor().getIndexed());
		assertEquals(5000, read.getColumnWidth(6));
		assertEquals(30f, read.getRow(0).getHeightInPoints());
		assertEquals(150, read.getCTWorksheet().getSheetViews().getSheetViewArray(0).getZoomScale());
	}

	@Test
	void picturesAreAnchoredOverTheCellAndBeyond() throws Exception {
		BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		File png = new File(dir.toFile(), "p.png");
		ImageIO.write(image, "png", png);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		// A file with a .png name but no image data, used to show that an unreadable picture is
		// skipped.
		Files.write(dir.resolve("bad.png"), "no image".getBytes());

		SSExcel07Sheet sheet = new SSExcel07Workbook().createSheet("s");
		// H2 is column 7, row 1; with 2 columns and 1 row the anchor ends at 7+2+1 and 1+1+1,
		// giving 10,3.
		sheet.getCellOrCreate("H2").insertImg(png.getPath(), 2, 1);
		// With null counts the picture covers just its cell: C3 spans 2,2 to 3,3.
		sheet.getCellOrCreate("C3").insertImgBase64(Base64.getEncoder().encodeToString(bytes.toByteArray()), null, null);
		// An unreadable or missing image adds no shape and raises nothing.
		sheet.getCellOrCreate("A9").insertImg(dir.resolve("bad.png").toString(), null, null);
		sheet.getCellOrCreate("A10").insertImg(dir.resolve("none.png").toString(), null, null);
		// A column count without a row count raises SSException.
		assertThrows(SSException.class, () -> sheet.getCellOrCreate("A1").insertImg(png.getPath(), 1, null));

		List<String> anchors = new ArrayList<>();
		for (XSSFShape shape : sheet.getXSSFSheet().getDrawingPatriarch().getShapes()) {
			XSSFClientAnchor anchor = (XSSFClientAnchor) shape.getAnchor();
			anchors.add(anchor.getCol1() + "," + anchor.getRow1() + "-" + anchor.getCol2() + "," + anchor.getRow2());
		}
		// Only the two valid pictures became shapes, listed in insertion order: H2's, then C3's.
		assertEquals("[7,1-10,3, 2,2-3,3]", anchors.toString());
	}
}
