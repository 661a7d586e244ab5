/*
 * Exercises SSExcel07Workbook end to end in a JUnit temporary folder: opening or creating a file
 * by path, saving to the remembered path or to another one, sheet management by name and index,
 * column auto-sizing, and the timing record it appends under doc/test. The workbook remembers the
 * path given to open or openOrCreate, and both saveToFile without an argument and saveTestRecord
 * rely on it.
 */
package com.ss.excel.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ss.excel.exception.SSException;
import com.ss.excel.factory.sheet.SSExcel07Sheet;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSExcel07WorkbookTest {

	@TempDir
	Path dir;

	private String path(String name) {
		return new File(dir.toFile(), name).getPath();
	}

	@Test
	void openOrCreateWriteSaveAndReadBack() {
		String path = path("book.xlsx");
		// openOrCreate remembers the path but writes nothing yet; the file appears only on
		// saveToFile.
		SSExcel07Workbook workbook = new SSExcel07Workbook().openOrCreate(path);
		SSExcel07Sheet sheet = workbook.createSheet("data");
		sheet.getCellOrCreate("A1").setCellValue("name");
		// A lower-case reference is accepted, and the integer value comes back as a Long.
		sheet.getCellOrCreate("b2").setCellValue(42);
		assertFalse(new File(path).exists());
		workbook.saveToFile();

		SSExcel07Workbook reopened = new SSExcel07Workbook().open(path);
		SSExcel07Sheet read = reopened.getSheet("data");
		assertEquals("name", read.getCell("A1").getCellValue());
		assertEquals(42L, read.getCell("B2").getCellValue());
		// Closing twice must not throw.
		reopened.close();
		reopened.close();
	}

	@Test
	void openRejectsMissingAndNonXlsxFiles() throws Exception {
		// A missing file and a file that is not a workbook both surface as the excel SSException.
		assertThrows(SSException.class, () -> new SSExcel07Workbook().open(path("missing.xlsx")));
		Files.write(dir.resolve("text.xlsx"), "not a workbook".getBytes());
		assertThrows(SSException.class, () -> new SSExcel07Workbook().open(path("text.xlsx")));
	}

	@Test
	void saveToOtherPathAndDelete() {
		SSExcel07Workbook workbook = new SSExcel07Workbook().openOrCreate(path("a.xlsx"));
		workbook.createSheet("s");
		// Saving elsewhere creates the sub folder and leaves the original path unwritten.
		workbook.saveToFile(path("sub/b.xlsx"));
		assertFalse(new File(path("a.xlsx")).exists());
		SSExcel07Workbook copy = new SSExcel07Workbook().open(path("sub/b.xlsx"));
		assertEquals(Arrays.asList("s"), copy.getAllSheetNames());
		// delete removes the file this workbook was opened from and reports whether it succeeded.
		assertTrue(copy.delete());
		assertFalse(new File(path("sub/b.xlsx")).exists());
	}

	@Test
	void savedOnceFromAnyThreadOrFromMemoryAndWriteErrorsRaise() throws Exception {
		String path = path("t.xlsx");
		SSExcel07Workbook[] opened = new SSExcel07Workbook[1];
		// The workbook is opened on another thread and saved from this one, so it is not tied to
		// the opening thread.
		Thread thread = new Thread(() -> opened[0] = new SSExcel07Workbook().openOrCreate(path));
		thread.start();
		thread.join();
		opened[0].createSheet("s");
		opened[0].saveToFile();
		// A second saveToFile on the same workbook raises SSException: each workbook is saved
		// once.
		assertThrows(SSException.class, opened[0]::saveToFile);
		assertEquals(Arrays.asList("s"), new SSExcel07Workbook().open(path).getAllSheetNames());
		opened[0].saveTestRecord();
		// The record file is named record_ plus the workbook's file name, under doc/test relative
		// to the working folder.
		assertTrue(new File("doc/test/record_t.xlsx").delete());

		SSExcel07Workbook built = new SSExcel07Workbook();
		built.createSheet("new");
		// A workbook built in memory has no remembered path, so it needs an explicit target.
		built.saveToFile(path("new.xlsx"));
		assertEquals(Arrays.asList("new"), new SSExcel07Workbook().open(path("new.xlsx")).getAllSheetNames());

		// Saving onto a directory path fails with SSException.
		assertThrows(SSException.class, () -> new SSExcel07Workbook().openOrCreate(path("x.xlsx")).saveToFile(dir.toString()));
	}

	@Test
	void sheetsAreCreatedFoundRenamedClonedAndRemoved() {
		SSExcel07Workbook workbook = new SSExcel07Workbook();
		// With no sheets, getAllSheetNames returns null rather than an empty list.
		assertNull(workbook.getAllSheetNames());
		SSExcel07Sheet one = workbook.createSheet("one");
		workbook.createSheet("two");
		workbook.getSheetOrNullCreate("three");
		// getSheetOrNullCreate returns an existing sheet without adding one, so the count stays at
		// 3.
		workbook.getSheetOrNullCreate("one");
		assertEquals(3, workbook.getNumberOfSheets());
		assertEquals(1, workbook.getSheetIndex("two"));
		assertEquals(0, workbook.getSheetIndex(one));
		assertNull(workbook.getSheet("nope"));

		// Removing an unknown name is ignored without an error.
		workbook.removeSheet("nope");
		workbook.removeSheet("two");
		// The clone is appended at the end, index 2 after "two" was removed, and is then renamed
		// there.
		workbook.cloneSheet(0);
		workbook.setSheetName(2, "copy");
		assertEquals(Arrays.asList("one", "three", "copy"), workbook.getAllSheetNames());
		workbook.removeSheet(1);
		// Removing index 1 shifts later sheets down, so "copy" is now at index 1.
		assertEquals("copy", workbook.getSheet(1).getXSSFSheet().getSheetName());

		one.getCellOrCreate("A1").setCellValue("a rather long header text");
		int before = one.getXSSFSheet().getColumnWidth(0);
		workbook.setAllSheetCellAutoHeightWidth();
		// Auto-sizing widens column A to fit the long header text.
		assertTrue(one.getXSSFSheet().getColumnWidth(0) > before);
	}

	@Test
	void testRecordNeedsSavedWorkbookAndAppendsRows() {
		String path = path("timed.xlsx");
		SSExcel07Workbook workbook = new SSExcel07Workbook().openOrCreate(path);
		workbook.createSheet("s");
		// A record needs a saved file, so before the first save it raises SSException.
		assertThrows(SSException.class, workbook::saveTestRecord);
		workbook.saveToFile();
		workbook.saveTestRecord();
		SSExcel07Workbook again = new SSExcel07Workbook().open(path);
		again.saveToFile();
		// A workbook opened from the file has measured its open time, which lands in the new
		// record row.
		again.saveTestRecord();

		File record = new File("doc/test/record_timed.xlsx");
		SSExcel07Sheet sheet = new SSExcel07Workbook().open(record.getPath()).getSheet("record");
		assertTrue(record.delete());
		// A1 holds the workbook path and row 3 is the header with file size in column D; each
		// record call appends one row, so the two calls fill rows 4 and 5, last index 4.
		assertEquals(path, sheet.getCell("A1").getCellValue());
		assertEquals("文件大小", sheet.getCell("D3").getCellValue());
		assertEquals(4, sheet.getLastRowNum());
		assertEquals(again.getOpenTakeTime(), sheet.getCell("B5").getCellValue());
		assertTrue(sheet.getCell("D5").getCellValue().toString().endsWith("KB"));
		// The summary formulas run down to row 1048576, the last row an xlsx sheet allows.
		assertEquals("SUM(B4:C1048576)", sheet.getCell("G1").getCellFormula());
		assertEquals("AVERAGE(C4:C1048576)", sheet.getCell("I4").getCellFormula());
	}
}
