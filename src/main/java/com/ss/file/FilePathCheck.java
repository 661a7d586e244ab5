package com.ss.file;

import com.ss.check.NotNullCheck;

import java.io.File;

/**
 * 描述：文件路径检查类
 */
public class FilePathCheck {

    /**
     * 验证文件夹目录是否存在如果不存在则创建
     *
     * @param directoryPath 文件夹目录全路径
     * @param isCreated     true 表示创建，false不创建
     * @return true表示存在或者创建成功！false表示不存在切创建失败
     */
    public static boolean directoryIsExistAndCreate(String directoryPath, boolean isCreated) {
        return pathOrDirectoryIsExistAndCreate(directoryPath, false, isCreated);
    }

    /**
     * 文件是否存在，如果不存在，保证文件父目录存在
     *
     * @param filePath  文件全路径
     * @param isCreated true 表示创建，false不创建
     * @return true表示存在或者创建成功！false表示不存在切创建失败
     */
    public static boolean fileIsExistAndCreate(String filePath, boolean isCreated) {
        return pathOrDirectoryIsExistAndCreate(filePath, true, isCreated);
    }

    /**
     * 验证文件或文件目录是否存在如果不存在则创建
     *
     * @param path      文件或文件目录
     * @param isFile    true 表示文件，false表示文件夹
     * @param isCreated true 表示创建，false不创建
     * @return true表示存在或者创建成功！false表示不存在切创建失败
     */
    private static boolean pathOrDirectoryIsExistAndCreate(String path, boolean isFile, boolean isCreated) {
        // Paths rejected by NotNullCheck.str return false before any File is built.
        if (!NotNullCheck.str(path)) {
            System.out.println("FilePathCheck pathIsExistAndCreate path is null !");
            return false;
        }
        File file = new File(path);
        // 如果 文件目录 或 文件 已经存在了 则直接返回
        if (file.exists()){return true;}

        // 否则 文件目录 或 文件 不存在，则执行 创建
        if (isCreated) {
            boolean mkdirStatus = false;
            // For a file only the parent directories are created, never the file, so true here
            // means the parent exists.
            if (isFile) {// 判断是否是文件  ，false为文件夹
                // The absolute form gives a bare relative name the working folder as its parent.
                File parentFile = file.getAbsoluteFile().getParentFile();
                System.out.println("getParentFile:" + parentFile.getAbsolutePath());
                // mkdirs returns false when the directory already exists, so exists() counts that
                // case as success.
                mkdirStatus = parentFile.mkdirs() || parentFile.exists();
                System.out.println("this file parent path not exist: " + parentFile.getAbsolutePath() + ",created status：" + mkdirStatus);
            } else {
                mkdirStatus = file.mkdirs();
                System.out.println("this directory path not exist: " + file.getAbsolutePath() + ",created status：" + mkdirStatus);
            }
            return mkdirStatus;
        }else {
            // The path is missing and creation was not requested.
            return false;
        }
    }
    /**
     * 文件父目录不存在则创建
     * @param path 可以是文件 也可以是文件目录
     */
    public static boolean parentPathNotExistCreate(String path){
        if (!NotNullCheck.str(path)) {
            System.out.println("FilePathCheck parentPathNotExistCreate path is null !");
            return false;
        }
        // The absolute form gives a bare relative name the working folder as its parent.
        File file = new File(path).getAbsoluteFile();
        // The return value of mkdirs is ignored and the result is checked again with exists().
        if (!file.getParentFile().exists()){
            file.getParentFile().mkdirs();
            if (!file.getParentFile().exists()){
                return false;
            }
        }
        return true;
    }

    /**
     * 获取文件名称 通过文件路径
     */
    public static String getFileNameFromPath(String filePath) {
        // The path is trimmed and only its last segment is returned with its extension, e.g. "
        // a/b/c.txt " gives "c.txt".
        return new File(filePath.trim()).getName();
    }


}
