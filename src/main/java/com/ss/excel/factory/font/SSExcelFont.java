/*
 * Holds a POI Font given at construction and returns that same object unchanged.
 */
package com.ss.excel.factory.font;

import org.apache.poi.ss.usermodel.Font;

/**
 * Wraps a POI font.
 */
public class SSExcelFont {

	private Font font;

	public SSExcelFont(Font font) {
		this.font = font;
	}

	public Font getFont() {
		return font;
	}
}
