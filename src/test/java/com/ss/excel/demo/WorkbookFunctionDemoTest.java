package com.ss.excel.demo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ss.excel.factory.SSExcel07Workbook;

import java.io.File;

import org.junit.jupiter.api.Test;

class WorkbookFunctionDemoTest {

	@Test
	void firstRunWritesTheFileAndSecondOpensAndSavesIt() {
		File file = new File("D:\\aa.xls");
		file.delete();
		WorkbookFunctionTest.main(new String[0]);
		assertTrue(file.exists());
		WorkbookFunctionTest.main(new String[0]);
		assertEquals(0, new SSExcel07Workbook().open(file.getPath()).getNumberOfSheets());
		assertTrue(file.delete());
	}
}
