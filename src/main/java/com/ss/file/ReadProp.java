/*
 * Loads a properties file as UTF-8 and returns the value for one key. It returns null when the key
 * is absent or the file cannot be opened or parsed, and such errors are only logged.
 */
package com.ss.file;

import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 描述：读取properties文件中的参数
 */
public class ReadProp {
	private static Logger log = LoggerFactory.getLogger(ReadProp.class);
	/**
	 * 描述：按UTF-8读取配置文件，返回指定键对应的值，读取失败时返回null
	 */

	public static String findInfoByStaFromProp(String searchKey, String iniFilePath) {
		Properties pro;
		String propValue = null;
		// The reader is closed even when loading fails.
		try (InputStreamReader in = new InputStreamReader(new FileInputStream(iniFilePath),"UTF-8")) {
			pro = new Properties();
			pro.load(in);
			propValue = pro.getProperty(searchKey);
			pro.clear();
		} catch (Exception e) {
			log.error(e.getMessage());
		}
		return propValue;
	}
}
