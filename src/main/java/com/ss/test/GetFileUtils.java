/*
 * Collects the names of files under a folder into a list, either as absolute paths or as bare
 * names, and either whole or cut off at the first dot of the file name. getFileName handles the
 * non-recursive case itself by walking only the direct entries of the folder. For the recursive
 * case it hands a fresh list to getFile, which descends through directories and appends only
 * non-directory entries to that shared list. main runs the search on a fixed folder and prints the
 * result as JSON through GsonUtil.
 */
package com.ss.test;

import com.ss.datatrans.json.GsonUtil;

import java.io.File;
import java.util.ArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class GetFileUtils {

    public static Logger log = LoggerFactory.getLogger(GetFileUtils.class);
    public static void main(String[] args) {
        // Asks for absolute paths without suffix, searching sub-folders too.
        ArrayList<String> fileName = getFileName("D:/test", true, false, true);
        System.out.println(GsonUtil.objectToJson(fileName));

    }

    /**
     * 对某一文件夹下的文件选择返回
     * @param searchPath 搜索的文件夹
     * @param absoluteFilePath 是否返回绝对路径
     * @param isSuffix 是否带后缀
     * @param hasSons 是否递归子文件夹
     * @return 文件名列表
     */
    public static ArrayList<String> getFileName(String searchPath, Boolean absoluteFilePath, Boolean isSuffix, Boolean hasSons){
        ArrayList<String> lists = new ArrayList<String>();
        File file = new File(searchPath);
        // Comparing the Boolean with false unboxes it, so hasSons must not be null.
        if (hasSons == false){
            log.info("不递归");
            // A path that cannot be listed gives an empty list.
            File[] listFiles = file.listFiles();
            // Only direct entries are visited, and sub-directories are added by name like files
            // because nothing here checks isDirectory.
            for (File listFile : listFiles == null ? new File[0] : listFiles) {
                String name = "";
                String absolutePath = listFile.getAbsolutePath();
                // A null absoluteFilePath counts as false here, but isSuffix is unboxed below and
                // must be non-null.
                if (absoluteFilePath!= null && absoluteFilePath ){
                    log.info("返回绝对路径");
                    if (isSuffix){
                        log.info("带后缀");
                        name = absolutePath;
                    } else{
                        log.info("不带后缀");
                        // No dot in the name means there is nothing to cut, so the full path is
                        // kept.
                        if ( listFile.getName().indexOf(".") < 0 ){
                            log.info("本身无后缀");
                          name = absolutePath;
                            }
                        else{
                            // 绝对路径以文件名结尾，截去文件名中第一个点之后的部分
                            name = absolutePath.substring(0, absolutePath.length() - listFile.getName().length() + listFile.getName().indexOf("."));
                            // For example, a name "a.tar.gz" keeps its path up to "a", since the
                            // cut starts at the first dot rather than the last.
                            log.info("success");
                            }
                        }
                    lists.add(name);
                    } else{
                        log.info("不返回绝对路径");
                    if (isSuffix){
                        log.info("带后缀");
                        name = listFile.getName();
                    } else{
                        log.info("不带后缀");
                        if ( listFile.getName().indexOf(".") < 0 ){
                            log.info("本身无后缀");
                            name = listFile.getName();
                        }
                        else{
                            // "a.tar.gz" gives "a", and a name starting with a dot such as ".env"
                            // gives an empty string.
                            name = listFile.getName().substring(0, listFile.getName().indexOf("."));
                            }
                        }
                    lists.add(name);
                       }
                }
        }else{
            log.info("递归");
            // getFile appends straight into lists, so the returned list is the one filled by the
            // whole recursion.
            getFile(file, absoluteFilePath, isSuffix, lists);
        }
        return lists;
    }

    /**
     * Depth-first walk: a directory recurses into each entry in the order listFiles returns them,
     * and a non-directory is turned into one name and appended to list.
     */
    private static void getFile(File file, Boolean absoluteFilePath, Boolean isSuffix, ArrayList<String> list) {
        if (file.isDirectory()){
            log.info("getFile 再递归");
                File[] listFiles = file.listFiles();
                // A directory that cannot be listed yields null and is skipped, so that branch
                // adds nothing.
                for (File listFile : listFiles == null ? new File[0] : listFiles) {
                    getFile(listFile, absoluteFilePath, isSuffix, list);
                }
        }else{
            String name = "";
            String absolutePath = file.getAbsolutePath();
            // Unlike getFileName, absoluteFilePath is unboxed directly here, so it must not be
            // null.
            if (absoluteFilePath){
                log.info("getFile 绝对路径");
                if (isSuffix){
                    log.info("getFile 后缀");
                    name = absolutePath;
                }else{
                    log.info("getFile 无后缀");
                    if (file.getName().indexOf(".") < 0 ){
                        log.info("getFile 本身无后缀");
                        name = absolutePath;
                    }else {
                        // 绝对路径以文件名结尾，截去文件名中第一个点之后的部分
                        name = absolutePath.substring(0, absolutePath.length() - file.getName().length() + file.getName().indexOf("."));
                    }
                }
                list.add(name);
            }else{
                log.info("getFile 相对路径");
                if (isSuffix){
                    log.info("getFile 后缀");
                    name = file.getName();
                }else if(file.getName().indexOf(".") < 0 ){
                    log.info("getFile 本身无后缀");
                    name = file.getName();
                }else{
                    log.info("getFile 无后缀");
                    // Same cut as the non-recursive branch: "b.txt" becomes "b".
                    name = file.getName().substring(0, file.getName().indexOf("."));
                }
                list.add(name);
            }
        }
    }
}
