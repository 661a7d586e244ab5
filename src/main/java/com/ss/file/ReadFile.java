package com.ss.file;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Formats byte counts as readable sizes, reads a text file into one string, and lists file names
 * under a folder. The public getFiles normalises the folder path and starts a recursive private
 * getFiles. Every level of that recursion appends into one shared list, building each entry as a
 * bare name, a path below the first folder, or an absolute path, with or without its extension.
 */
public class ReadFile {
    /**
     * Picks the largest unit the size reaches, in steps of 1024, and keeps up to two decimals:
     * 1536 gives 1.5 KB and 1048576 gives 1 MB. A zero or negative size matches no branch and
     * returns null.
     */
    public static String getFileSize( long size) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        long tb = gb * 1024;

        String ret = null;

        DecimalFormat df = new DecimalFormat("0.##");
        if (size >= tb){
            ret = df.format(size / (tb * 1.0)) + " TB";
        }else if (size >= gb) {
            ret = df.format(size / (gb * 1.0)) + " GB";
        } else if (size >= mb) {
            ret = df.format(size / (mb * 1.0)) + " MB";
        } else if (size >= kb) {
            ret = df.format(size / (kb * 1.0)) + " KB";
        } else if (size > 0) {
            ret = df.format(size / (1.0)) + " Byte";
        }
        return ret;
    }



    /**
     * 获取指定大小单位对应的文件大小
     * @param size
     * @param type
     * @return
     */
    public static String getFileSize(long size,String type) {
        long kb = 1024;
        long mb = kb * 1024;
        long gb = mb * 1024;
        long tb = gb * 1024;

        String ret = null;

        DecimalFormat df = new DecimalFormat("0.##");
        // Formats only in the requested unit, and only when the size reaches at least one of that
        // unit, so getFileSize(512, "kb") returns null. An unrecognised unit name also returns
        // null, and a null type throws NullPointerException here.
        switch(type.toLowerCase()) {
            case "tb"  :
                if (size >= tb){
                    ret = df.format(size / (tb * 1.0)) + " TB";
                }
                break;
            case "gb"  :
                if (size >= gb) {
                    ret = df.format(size / (gb * 1.0)) + " GB";
                }
                break;
            case "mb"  :
                if (size >= mb) {
                    ret = df.format(size / (mb * 1.0)) + " MB";
                }
                break;
            case "kb"  :
                if (size >= kb) {
                    ret = df.format(size / (kb * 1.0)) + " KB";
                }
                break;
            case "byte"  :
                if (size > 0) {
                    ret = df.format(size / (1.0)) + " Byte";
                }
                break;
        }
        return ret;
    }
    /**
     * 描述：读取文本文件中的内容
     * @param filePath 文件全路径
     * @return
     */
    public static String readSingleFileToStr(String filePath) {
        String str = "";
        File file = new File(filePath); // 读取文件
        // Uses the platform default charset. Both readers are closed even when a read fails.
        try (InputStreamReader inputReader = new InputStreamReader(new FileInputStream(file));
             BufferedReader bf = new BufferedReader(inputReader)) {
            // 按行读取字符串
            String temp = null ;
            // readLine strips line endings and the loop joins the lines with no separator, so a
            // file holding the lines "a" and "b" yields "ab".
            while ((temp = bf.readLine()) != null) {
              str+=temp;
            }
        } catch (IOException e) {
             // On a read error the text gathered so far is returned, or an empty string if the
             // file could not be opened.
             e.printStackTrace();
        }
        return str;
    }


    /**
     * 描述：获取指定目录下的所有文件
     * @param isAbsolutePath true为 绝对路径  false为 相对路径  null为文件名称（含后缀）
     * @param isContainSuffix true为 包含后缀名  false为 不含后缀名
     * @param searchPath  目录路径
     * @param hasSons 是否含有子目录
     * @return ArrayList<String> 返回指定目录下的所有文件
     */
    public static ArrayList<String> getFiles(String searchPath,Boolean isAbsolutePath,boolean isContainSuffix,boolean hasSons) throws FileNotFoundException {
        if (searchPath == null||searchPath.trim().length()<1){throw new FileNotFoundException("文件目录不能为空！");}

        // Appends a slash unless the path already ends with one, so "D:/data" becomes "D:/data/".
        // This trailing form is what later gets stripped from child paths.
        if (searchPath.lastIndexOf("/")!=searchPath.length()-1){
            searchPath+="/";
        }
        // A null list tells the recursive method that it is at the top folder.
        return getFiles(null,searchPath,searchPath, isAbsolutePath, isContainSuffix,hasSons);
    }

    /**
     * 描述：获取指定目录下的所有文件
     * @param sonList 子文件集合
     * @param isAbsolutePath true为 绝对路径  false为 相对路径  null为文件名
     * @param isContainSuffix true为 包含后缀名  false为 不含后缀名
     * @param pathBak 最早的输入路径
     * @param path  目录路径
     * @param hasSons 是否含有子目录
     * @return ArrayList<String> 返回指定目录下的所有文件
     */
    private static ArrayList<String> getFiles(ArrayList<String> sonList, String pathBak, String path, Boolean isAbsolutePath, boolean isContainSuffix, boolean hasSons) throws FileNotFoundException {
        File file = new File(path);
        if (! file.exists()){throw new FileNotFoundException("文件目录不正确:"+file.getPath());}
        if (! file.isDirectory()){throw new FileNotFoundException("传入非目录地址:"+file.getPath());}
        // The top call creates the list; recursive calls receive the caller's list, so all levels
        // add to one result.
        ArrayList<String> files = null;
        // 目录 1
        if (sonList == null) {
            files = new ArrayList<String>();
        } else {
            files = sonList;
        }
        // 文件
        File[] tempList = file.listFiles();
        for (int i = 0; i < tempList.length; i++) {
            // 如果是文件，取文件名称
            if (tempList[i].isFile()) {
                String fileName = null;
                // 1.1绝对路径 1.2相对路径 1.3文件名
                if (isAbsolutePath == null) { // 文件名
                    // Only at the top level is the bare name kept. With pathBak "D:/data/", the
                    // file D:\data\sub\a.txt becomes "sub/a.txt" after its backslashes turn into
                    // slashes.
                    if (sonList == null) {// 根级目录
                        fileName = tempList[i].getName();
                    } else {// 子目录中的文件，取相对最早输入路径的路径
                        fileName = tempList[i].getPath().replaceAll("\\\\", "/").replace(pathBak, "");
                    }
                } else if (isAbsolutePath) { // 绝对路径
                    try {
                        // getCanonicalPath resolves "." and ".." segments and symbolic links.
                        fileName = tempList[i].getCanonicalPath();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {// 相对路径
                    // Pattern.quote makes the first-folder path match literally, and only its
                    // first occurrence is removed. No backslash conversion is done in this branch.
                    fileName = tempList[i].getPath().replaceFirst(Pattern.quote(pathBak), "");
                }
                // 2.1 后缀  2.2 去后缀名
                if (isContainSuffix) {// 带后缀名
                    files.add(fileName);
                } else {// 不含后缀名
                    // Cuts at the last dot, so "a.tar.gz" becomes "a.tar"; a name without a dot is
                    // kept whole.
                    int dotIndex = fileName.lastIndexOf(".");
                    files.add(dotIndex < 0 ? fileName : fileName.substring(0, dotIndex));
                }
            } else if (tempList[i].isDirectory()) {// 如果是目录,递归
                // 是否有子目录 1.1无 1.2有
                if (hasSons) {
                    // Recurses with the child folder as the new path, keeping the same list and
                    // the first-folder path. The return value is ignored because entries land in
                    // the shared list.
                    getFiles(files, pathBak, tempList[i].getPath(), isAbsolutePath, isContainSuffix, hasSons);
                } else {
                    // Without sub-folders the folder itself is listed, by absolute path or by name.
                    if (Boolean.TRUE.equals(isAbsolutePath)) {// 绝对路径
                        files.add(tempList[i].getAbsolutePath());
                    } else {// 相对路径
                        // Here the current folder path, not the first one, is removed from the
                        // slash-normalised child path, so the top-level folder D:\data\sub gives
                        // "sub".
                        files.add(tempList[i].getPath().replaceAll("\\\\", "/").replace(path, ""));
                    }
                }
            } else {// 未知 类型文件(夹)
                // An entry that is neither a file nor a folder stops the whole listing.
                throw new FileNotFoundException("未知 类型文件(夹)");
            }
        }
        return files;
    }

}
