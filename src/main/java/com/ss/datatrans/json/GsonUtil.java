/*
 * Serializes any object to JSON text through one shared Gson instance created once when the class
 * loads.
 */
package com.ss.datatrans.json;

import com.google.gson.Gson;

/**
 * Gson 转换工具
 */
public class GsonUtil {
    private static final Gson gson = new Gson();

    /**
     * @return 对象的 JSON 文本
     */
    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
