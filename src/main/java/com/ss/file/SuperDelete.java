/*
 * Deletes a file or a whole directory tree without throwing, then reports success by checking that
 * the path no longer exists.
 */
package com.ss.file;

import java.io.File;

import org.apache.commons.io.FileUtils;

/**
 * 删除文件或文件夹（含其内容）
 */
public class SuperDelete {

    /**
     * @param path 文件或文件夹路径
     * @return 删除后该路径不存在则返回 true
     */
    public static boolean deleteFiles(String path) {
        File file = new File(path);
        FileUtils.deleteQuietly(file);
        return !file.exists();
    }
}
