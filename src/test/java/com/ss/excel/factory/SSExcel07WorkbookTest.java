package com.ss.excel.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.ss.excel.factory.sheet.SSExcel07Sheet;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SSExcel07WorkbookTest {

	@TempDir
	Path dir;

	@Test
	void openOrCreateWriteSaveAndReadBack() {
		String path = new File(dir.toFile(), "book.xlsx").getPath();
		SSExcel07Workbook workbook = new SSExcel07Workbook().openOrCreate(path);
		SSExcel07Sheet sheet = workbook.createSheet("data");
		sheet.getCellOrCreate("A1").setCellValue("name");
		sheet.getCellOrCreate("b2").setCellValue(42);
		workbook.saveToFile();

		SSExcel07Workbook reopened = new SSExcel07Workbook().open(path);
		SSExcel07Sheet read = reopened.getSheet("data");
		assertEquals("name", read.getCell("A1").getCellValue());
		assertEquals(42L, read.getCell("B2").getCellValue());
		reopened.close();
	}
}
