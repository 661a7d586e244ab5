package com.ss.file;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

/**
 * 文件复制(如果文件不存在，自动生成)
 */
public class FileCopy {

    /**
     * 文件复制
     * @param oldPath 原始文件\"D:\\\\test\\\\old.txt\"
     * @param newPath 拷贝文件\"D:\\\\test\\\\new.txt\"
     * @throws IOException
     */
    public static void copy(String oldPath, String newPath ) throws IOException {
        // Missing parent directories of the target are created and an existing target is
        // overwritten; a missing source throws.
        FileUtils.copyFile(new File(oldPath),new File(newPath));
    }
}
