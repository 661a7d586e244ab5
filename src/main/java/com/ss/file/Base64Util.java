/*
 * One shared instance decodes base64 text with the basic decoder and exposes the resulting bytes
 * as an in-memory input stream.
 */
package com.ss.file;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Base64;

/**
 * base64 转换工具
 */
public class Base64Util {
    private static final Base64Util base64Util = new Base64Util();

    private Base64Util() {
    }

    public static Base64Util getSingleton() {
        return base64Util;
    }

    /**
     * @param base64 base64 文本
     * @return 解码后字节的输入流
     */
    public InputStream base64ToInputStream(String base64) {
        // Characters outside the basic alphabet, such as line breaks, make the decoder throw
        // IllegalArgumentException.
        return new ByteArrayInputStream(Base64.getDecoder().decode(base64));
    }
}
