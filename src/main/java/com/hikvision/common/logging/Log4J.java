/*
 * Sets up log4j on Android through LogConfigurator so that output goes to one rolling file under a
 * path prefix the caller gives, and turns a throwable's stack trace into a string. configure must
 * run before loggers are used, or their output does not reach that file.
 */
package com.hikvision.common.logging;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.apache.log4j.Level;

/**
 * log4j统一封装类，外部需要先调用configure(String path)方法，传入log4j文件目录path，然后再使用
 */

public class Log4J {
    //日志文件的最大容量为5M
    private static final int MAX_FILE_SIZE = 5 * 1024 * 1024;
    //备份文件副本的最大个数
    private static final int MAX_BACKUP_SIZE = 1;

    /**
     * 初始化Log4j
     *
     * @param pathPrefix log4j文件的路径前缀，一般设置到/data/data/包名/即可
     */
    public static void configure(String pathPrefix) {
        LogConfigurator logConfig = new LogConfigurator();
        // The prefix is joined with no separator, so it must end in '/' for the file to land
        // inside that directory.
        logConfig.setFileName(pathPrefix + "log4j.txt");
        logConfig.setRootLevel(Level.DEBUG);//所有级别的log都会被输出
        // Loggers under org.apache are raised to ERROR, while all other loggers stay at DEBUG.
        logConfig.setLevel("org.apache", Level.ERROR);
        logConfig.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        logConfig.setMaxFileSize((long) MAX_FILE_SIZE);
        logConfig.setMaxBackupSize(MAX_BACKUP_SIZE);
        logConfig.setImmediateFlush(true);
        logConfig.configure();
    }

    public static String getErrorInfoFromException(Throwable e) {
        // This text is returned if printing the stack trace throws.
        String errorInfo = "Bad getErrorInfoFromException";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            e.printStackTrace(pw);
            errorInfo = sw.toString();
        } catch (Exception e2) {
        }
        return errorInfo;
    }
}
