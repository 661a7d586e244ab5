/*
 * Packs a list of files into one zip archive with Apache Commons Compress, streaming each file
 * into its own entry. main builds five numbered file paths and zips them.
 */
package com.ss.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public class ZipUtil {
	public static void main(String[] args) throws IOException {
		List<String> mapList = new ArrayList<>();

		String basePath = "D:\\test\\测试文件(";
		for (int i=1;i<=5;i++){
			mapList.add(basePath+i+").txt");
		}

		zipFiles(mapList, "d:\\test\\asd.zip");
	}

	public static void zipFiles(List<String> filesPath, String outputFilePath) throws IOException {
		try (FileOutputStream fos = new FileOutputStream(outputFilePath);
			 ZipArchiveOutputStream zous = new ZipArchiveOutputStream(fos)) {

			for (String filePath : filesPath) {
				File file = new File(filePath);
				if (file.exists() && file.isFile()) {
					// Entries use only the bare file name, so same-named files from different
					// folders give duplicate entry names. Missing paths and folders are skipped
					// without notice.
					ZipArchiveEntry entry = new ZipArchiveEntry(file.getName());
					zous.putArchiveEntry(entry);

					try (FileInputStream fis = new FileInputStream(file)) {
						byte[] buffer = new byte[1024];
						int len;
						// Copies in 1 KB chunks. Each entry must be closed before the next
						// putArchiveEntry.
						while ((len = fis.read(buffer)) != -1) {
							zous.write(buffer, 0, len);
						}
					}

					zous.closeArchiveEntry();
				}
			}
		} catch (IOException e) {
			// Rethrows with the output path in the message and the original error as the cause.
			// The partly written archive stays on disk.
			throw new IOException("压缩文件时出现错误: " + outputFilePath, e);
		}
	}
}
