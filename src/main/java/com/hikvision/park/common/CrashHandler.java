/*
 * Replaces the process-wide default uncaught-exception handler with one shared instance. On a
 * crash it gathers the app version and Build fields, shows a toast on a helper thread, trims old
 * crash files and writes a report, then kills the process. init must run before any crash, because
 * it stores the context used for package info and the toast and saves the previous default
 * handler. That previous handler is used only when the throwable is null. deviceInfo is refilled
 * on each crash and written ahead of the stack traces.
 */
package com.hikvision.park.common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import com.hikvision.park.common.storage.StoragePaths;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,由该类来接管程序,并记录错误报告.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * When this many or more crash files exist, cleanOldCrashFiles deletes the older half.
     */
    private static final Integer maxCrashFiles = 10;

    private static final String crashDir = StoragePaths.CRASH_DIR;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static CrashHandler instance = new CrashHandler();

    /**
     * 系统默认的UncaughtException处理类
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    /**
     * 程序的Context对象
     */
    Context context;

    Logger logger;

    /**
     * 用来存储设备信息
     */
    private Map<String, String> deviceInfo;

    /**
     * 用于格式化日期,作为日志文件名的一部分
     */
    private DateFormat dateFormat;

    /**
     * 保证只有一个CrashHandler实例
     */
    private CrashHandler() {
        logger = Logger.getLogger(CrashHandler.class);
        deviceInfo = new HashMap<>();
        dateFormat =
                new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
    }

    /**
     * 获取CrashHandler实例 ,单例模式
     *
     * @return CrashHandler实例。
     */
    public static CrashHandler getInstance() {
        return instance;
    }

    /**
     * 初始化
     *
     * @param context 应用的context。
     */
    public void init(Context context) {
        this.context = context;
        // 获取系统默认的UncaughtException处理器
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置该CrashHandler为程序的默认处理器
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    /**
     * 当UncaughtException发生时会转入该函数来处理
     *
     * @param thread 异常线程。
     */
    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, so any real crash takes the
        // else branch.
        if (!handleException(ex) && defaultHandler != null) {
            // 如果用户没有处理则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(thread, ex);
        } else {
            // The 3000 ms sleep gives CrashToastThread time to show its toast before the process
            // is killed.
            logger.fatal("uncaughtException:", ex);
            try {
                // 主要是让Toast显示完毕再结束进程
                Thread.sleep(3000);
            } catch (InterruptedException e) {
                logger.fatal("uncaughtException() InterruptedException:", e);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    /**
     * 自定义异常处理:收集错误信息、保存错误报告等操作均在此完成.
     *
     * @return true-已经处理异常信息;false-未处理。
     */
    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return false;
        }
        // 收集设备信息。
        collectDeviceInfo2(context);
        // 显示Toast提示。
        new CrashToastThread(this).start();
        // 存储崩溃信息。
        cleanOldCrashFiles();
        saveCrashInfo(ex);
        return true;
    }

    private void cleanOldCrashFiles() {
        // This runs before saveCrashInfo, so the new report is not counted or deleted here.
        File crashFileDir = new File(crashDir);
        if (crashFileDir.exists()) {
            File[] files =
                    crashFileDir.listFiles((dir, filename) -> filename.startsWith("crash"));

            if (files != null && files.length > 0) {
                List<File> crashFiles = Arrays.asList(files);
                // Only files whose names start with "crash" are counted. Arrays.asList is backed
                // by the array, so sorting it in place is allowed.
                if (crashFiles.size() >= maxCrashFiles) {
                    Collections.sort(crashFiles,
                            new FileTimeComparator());
                    // The files are sorted oldest first, so the lower half is deleted. With 13
                    // files, 13 / 2 = 6 are removed, leaving 7 before the new report is added.
                    for (int i = 0; i < crashFiles.size() / 2; i++) {
                        crashFiles.get(i).delete();
                    }
                }
            }
        }
    }

    /**
     * 收集设备参数信息
     *
     * @param context 应用的context。
     */
    public void collectDeviceInfo2(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                String versionName = pi.versionName == null ? "null" : pi.versionName;
                String versionCode = pi.versionCode + "";
                deviceInfo.put("versionName", versionName);
                deviceInfo.put("versionCode", versionCode);
            }

        } catch (PackageManager.NameNotFoundException e) {
            logger.fatal("collectDeviceInfo() an error occured when collect package info NameNotFoundException:", e);
        }

        // field.get(null) reads static fields. A field whose read or toString throws, including a
        // null value, is logged and skipped without stopping the loop.
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                deviceInfo.put(field.getName(), field.get(null).toString());

            } catch (Exception e) {
                logger.fatal("collectDeviceInfo() an error occured when collect crash info Exception:", e);
            }
        }
    }

    private String saveCrashInfo(Throwable ex) {
        String fileName = null;

        StringBuffer sb = new StringBuffer();
        // HashMap iteration order is unspecified, so the device lines can appear in any order.
        for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
            sb.append(entry.getKey() + "=" + entry.getValue() + "\n");
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        ex.printStackTrace(printWriter);
        Throwable cause = ex.getCause();
        // 循环着把所有的异常信息写入writer中。
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // 记得关闭。
        printWriter.close();
        String result = writer.toString();
        sb.append(result);
        // 保存文件。
        FileOutputStream fos = null;
        try {
            long timestamp = System.currentTimeMillis();
            String time = dateFormat.format(new Date());
            // The "crash" prefix is what cleanOldCrashFiles matches. Adding the milliseconds keeps
            // two crashes within the same second apart.
            fileName = "crash-" + time + "-" + timestamp + ".txt";
            String crashInfo = sb.toString();
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(crashDir);
                if (dir.exists() || dir.mkdirs()) {
                    // The path is built by concatenation, so crashDir must end with a separator.
                    // The file is written only when external storage is mounted and the directory
                    // exists or can be made.
                    fos = new FileOutputStream(crashDir + fileName);
                    fos.write(crashInfo.getBytes());
                }
            }
        } catch (Exception e) {
            logger.fatal("saveCatchInfo2File() an error occurred while writing file... Exception:", e);
            fileName = null;
        } finally {
            if (fos != null) {
                // 注意关闭流。
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileName;
    }

    private class FileTimeComparator implements Comparator<Object> {

        public int compare(Object arg0, Object arg1) {

            File f0 = (File) arg0;
            File f1 = (File) arg1;

            return compareLastModified(f0, f1);

        }

        /**
         * 文件按最后修改日期排序
         */
        public int compareLastModified(File f0, File f1) {

            // Returns -1 when f0 is older and 1 otherwise, which puts the oldest files first.
            return f0.lastModified() < f1.lastModified() ? -1 : 1;

        }

    }

}
