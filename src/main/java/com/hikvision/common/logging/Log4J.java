package com.hikvision.common.logging;

import b.a.a.a.a.b_2;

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
        b_2 logConfig = new b_2();
        // Plain concatenation, so pathPrefix must already end with a path separator.
        logConfig.b(pathPrefix + "log4j.txt");
        logConfig.a(Level.DEBUG);//所有级别的log都会被输出
        logConfig.a("org.apache", Level.ERROR);
        logConfig.a("%d %-5p [%c{2}]-[%L] %m%n");
        logConfig.a((long) MAX_FILE_SIZE);
        logConfig.a(MAX_BACKUP_SIZE);
        logConfig.a(true);
        logConfig.a();
    }

    public static String getErrorInfoFromException(Throwable e) {
        // Returned unchanged if printing the trace fails, including when e is null.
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
