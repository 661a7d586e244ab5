/*
 * Runs the demo main methods for the Excel workbook, file listing, zip, image and channel demos
 * and checks the files and output they leave behind, creating the inputs each demo expects first.
 * The image and channel demos work on background threads, so their tests wait on those threads
 * before reading any result.
 */
package com.ss;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ss.excel.demo.Test;
import com.ss.excel.demo.WorkbookFunctionTest;
import com.ss.excel.factory.SSExcel07Workbook;
import com.ss.file.ImageYaSuoUtil;
import com.ss.file.SuperDelete;
import com.ss.file.ZipUtil;
import com.ss.test.GetFileUtils;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Collections;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.AfterEach;

/**
 * Runs the demo mains as the README does; surefire's working folder is target/.
 */
class DemoMainsTest {

	@AfterEach
	void cleanUp() {
		SuperDelete.deleteFiles("D:");
		SuperDelete.deleteFiles("d:");
	}

	@org.junit.jupiter.api.Test
	void workbookDemoWritesTheFileThenOpensAndSavesIt() {
		// Deleting first makes the first run create the file; the second run finds it, opens and
		// saves it, and leaves a workbook with zero sheets.
		File file = new File("D:\\aa.xls");
		file.delete();
		WorkbookFunctionTest.main(new String[0]);
		assertTrue(file.exists());
		WorkbookFunctionTest.main(new String[0]);
		assertEquals(0, new SSExcel07Workbook().open(file.getPath()).getNumberOfSheets());
		assertTrue(file.delete());
	}

	@org.junit.jupiter.api.Test
	void fileListDemoPrintsTheJsonList() throws Exception {
		new File("D:/test/sub").mkdirs();
		Files.write(new File("D:/test/sub/b.txt").toPath(), "b".getBytes());
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The demo prints its list as JSON on System.out; the finally block restores the console
		// even when the demo throws.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			GetFileUtils.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// The expected entry is sub/b as an absolute path, without the .txt extension of the file
		// written above.
		String expected = new File("D:/test/sub/b").getAbsolutePath();
		assertEquals("[\"" + expected + "\"]", printed.toString("UTF-8").trim());
	}

	@org.junit.jupiter.api.Test
	void zipDemoPacksTheTestFilesThatExist() throws Exception {
		// Only these two test files are created, and the zip must hold exactly those two entries.
		Files.write(new File("D:\\test\\测试文件(1).txt").toPath(), "one".getBytes());
		Files.write(new File("D:\\test\\测试文件(3).txt").toPath(), "three".getBytes());
		File zip = new File("d:\\test\\asd.zip");
		try {
			ZipUtil.main(new String[0]);
			try (ZipFile zipFile = new ZipFile(zip)) {
				assertEquals(2, Collections.list(zipFile.entries()).size());
				// Entries are named by their full path with forward slashes; size 5 is the length
				// of "three".
				assertEquals(5, zipFile.getEntry("D:/test/测试文件(3).txt").getSize());
			}
		} finally {
			new File("D:\\test\\测试文件(1).txt").delete();
			new File("D:\\test\\测试文件(3).txt").delete();
			zip.delete();
		}
	}

	@org.junit.jupiter.api.Test
	void imageDemoShrinksSeventyJpgOnItsThread() throws Exception {
		new File("d:").mkdirs();
		ImageIO.write(new BufferedImage(500, 400, BufferedImage.TYPE_INT_RGB), "jpg", new File("d://70.jpg"));
		ImageYaSuoUtil.main(new String[0]);
		// The demo resizes on an ImageYaSuoUtil thread, so every such thread is joined before the
		// file is read.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread instanceof ImageYaSuoUtil) {
				thread.join();
			}
		}
		BufferedImage shrunk = ImageIO.read(new File("d://70.jpg"));
		// 500 by 400 becomes 100 by 80, one fifth in each direction, keeping the aspect ratio.
		assertEquals(100, shrunk.getWidth());
		assertEquals(80, shrunk.getHeight());
	}

	@org.junit.jupiter.api.Test
	void channelDemoFirstRunWritesTheCsv() throws Exception {
		new File("d:").mkdirs();
		Test.main(new String[0]);
		Thread timer = null;
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// java.util.Timer threads are named starting with Timer, which is how the demo's
			// scheduler thread is found.
			if (thread.getName().startsWith("Timer")) {
				timer = thread;
			}
		}
		// The first run is done when the timer waits an hour for the next one.
		while (timer.getState() != Thread.State.TIMED_WAITING) {
			Thread.sleep(200);
		}
		File[] csv = new File("d:").listFiles();
		// Exactly one file appears, named by six two-digit fields joined by underscores.
		assertEquals(1, csv.length);
		assertTrue(csv[0].getName().matches("\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d_\\d\\d\\.csv"));
		int rows = 0;
		try (BufferedReader reader = new BufferedReader(new FileReader(csv[0]))) {
			// 37 header columns are one leading column plus three for each of 12 channels.
			assertEquals(37, reader.readLine().split(",").length);
			String line;
			while ((line = reader.readLine()) != null) {
				rows++;
				String[] values = line.split(",");
				for (int channel = 0; channel < 12; channel++) {
					// Each channel's triple is current, a copy of that current, then voltage, at
					// offsets 1, 2 and 3 from channel times 3.
					double current = Double.parseDouble(values[1 + channel * 3]);
					double voltage = Double.parseDouble(values[3 + channel * 3]);
					// Passing the line as the message shows the offending row when a bound fails.
					assertTrue(current >= 1 && current <= 6 && values[2 + channel * 3].equals(values[1 + channel * 3]), line);
					assertTrue(voltage >= 12 && voltage <= 24, line);
				}
			}
		}
		// One run writes 720000 data rows after the header.
		assertEquals(720000, rows);
	}
}
