/*
 * Empties a directory by recursive, depth-first deletion.
 */
package com.hikvision.common.util;

import java.io.File;

public class FileUtils {

    /**
     * 删除目录下的所有文件和子目录，目录本身保留
     */
    public static void deleteAllChildFiles(File dir) {
        File[] children = dir.listFiles();
        // listFiles gives null for a non-directory or a read error, and both end the call quietly.
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isDirectory()) {
                // Children are emptied first, because a directory that still has entries cannot be
                // deleted.
                deleteAllChildFiles(child);
            }
            // A failed delete is ignored.
            child.delete();
        }
    }
}
