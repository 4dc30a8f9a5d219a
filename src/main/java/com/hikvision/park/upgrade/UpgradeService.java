/*
 * Downloads and installs an app update package described by an Intent that carries a download URL,
 * a file name and an MD5. onCreate obtains the system DownloadManager and prepares the upgrade
 * directory. Each start runs downloadApk once and then stops the service. downloadApk rejects
 * names that resolve outside the directory, installs at once if a file with the expected MD5 is
 * already present, and returns if the download id saved in SharedPreferences is still pending or
 * running. Otherwise it clears the directory and enqueues a fresh download, saving its id for the
 * next start.
 */
package com.hikvision.park.upgrade;

import android.app.DownloadManager;
import android.app.Service;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.IBinder;
import android.text.TextUtils;

import com.hikvision.common.logging.Log4J;
import com.hikvision.common.util.AppUtils;
import com.hikvision.common.util.FileUtils;
import com.hikvision.common.util.MD5Utils;
import com.hikvision.common.util.SPUtils;
import com.hikvision.park.common.storage.StoragePaths;
import com.hikvision.park.yuyao.R;

import java.io.File;
import java.io.IOException;

import org.apache.log4j.Logger;

/**
 * app版本更新服务
 */

public class UpgradeService extends Service {

    private static final Logger LOGGER = Logger.getLogger(UpgradeService.class);

    private DownloadManager downloadManager;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadManager = (DownloadManager) getSystemService(DOWNLOAD_SERVICE);
        prepareDownloadDir();
    }

    /**
     * 删除旧的下载apk文件
     */
    private void prepareDownloadDir() {
        // The mkdir at the end makes sure the directory exists for the later path checks and
        // clearing. When the directory is already there, mkdir simply returns false.
        File uploadDir = new File(StoragePaths.UPGRADE_DIR);
        if (uploadDir.exists()) {
            String[] children = uploadDir.list();
            // 若目录内有文件，删除之
            if (children != null && children.length > 0) {
                uploadDir.delete();
            }
        }
        uploadDir.mkdir();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        downloadApk(intent);
        // Stopping right after queuing works because the system DownloadManager carries on the
        // download by itself. A later start re-runs every check with a new Intent.
        stopSelf();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    // ------------------------------ inner helper ------------------------------ //

    private void downloadApk(Intent intent) {
        if (intent == null) {
            String e = "Upgrade service intent is null";
            LOGGER.error(e);
            throw new RuntimeException(e);
        }
        String downloadUrl = intent.getStringExtra("download_url");
        String apkName = intent.getStringExtra("apk_name");
        String apkMd5 = intent.getStringExtra("apk_md5");
        // The name check runs before any file access, so isApkReady and the install URI only see
        // names that resolve inside the upgrade directory.
        if (!isInUpgradeDir(apkName)) {
            LOGGER.error("Invalid apk name: " + apkName);
            return;
        }
        // 更新包已准备好，开始安装
        if (isApkReady(apkName, apkMd5)) {
            AppUtils.installNormal(this, Uri.parse("file://" + StoragePaths.UPGRADE_DIR + apkName));
            return;
        }
        // 获取之前下载id
        long oldDownloadId = (long) SPUtils.get(getApplicationContext(), "DOWNLOAD_ID", 0L);
        // 更新包正在下载中，直接返回
        if (0L != oldDownloadId && isDownloading(oldDownloadId)) {
            // A saved id of 0L means no earlier download was recorded, since 0L is the default
            // read from SPUtils. Only a non-zero id whose row is still pending or running prevents
            // a second download from being queued.
            LOGGER.debug("Apk is downloading ...");
            return;
        }
        // 删除之前的文件
        if (0L != oldDownloadId) {
            // A finished, failed or paused earlier download is removed from DownloadManager, which
            // also drops its stored file.
            downloadManager.remove(oldDownloadId);
        }
        // Reached only when no file with the expected MD5 exists, so whatever is left in the
        // directory is discarded.
        FileUtils.deleteAllChildFiles(new File(StoragePaths.UPGRADE_DIR));
        // 开始下载更新包
        startDownload(downloadUrl, apkName);
    }

    /**
     * 是否正在下载
     */
    private boolean isDownloading(long downloadId) {
        // Returns true only for a row with status PENDING or RUNNING. PAUSED, SUCCESSFUL, FAILED,
        // a missing row and any query exception all count as not downloading, which lets
        // downloadApk start over.
        boolean downloading = false;
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor c = null;
        try {
            c = downloadManager.query(query);
            if (c != null && c.moveToFirst()) {
                int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                if (DownloadManager.STATUS_PENDING == status || DownloadManager.STATUS_RUNNING == status) {
                    downloading = true;
                }
            }
        } catch (Exception e) {
            LOGGER.fatal(Log4J.getErrorInfoFromException(e));
        } finally {
            if (c != null) {
                c.close();
            }
        }
        return downloading;
    }

    /**
     * 更新包路径是否位于下载目录内
     */
    private boolean isInUpgradeDir(String apkName) {
        // Compares canonical paths, so ".." parts and links are judged by where they really
        // resolve; for example "../x.apk" lands outside and yields false. The separator suffix
        // stops a sibling directory whose name merely starts with the same text from matching. An
        // empty name resolves to the directory itself and also fails. An IOException counts as
        // outside.
        try {
            String baseDir = new File(StoragePaths.UPGRADE_DIR).getCanonicalPath();
            String apkPath = new File(StoragePaths.UPGRADE_DIR + apkName).getCanonicalPath();
            return apkPath.startsWith(baseDir + File.separator);
        } catch (IOException e) {
            LOGGER.error(Log4J.getErrorInfoFromException(e));
            return false;
        }
    }

    /**
     * Ready means the file exists and its MD5 equals the supplied value under a null-safe
     * comparison.
     */
    private boolean isApkReady(String apkName, String apkMd5) {
        String apkPath = StoragePaths.UPGRADE_DIR + apkName;
        File apk = new File(apkPath);
        return apk.exists() && TextUtils.equals(apkMd5, MD5Utils.getMD5(apk));
    }

    /**
     * 开始文件下载
     */
    private void startDownload(String downloadUrl, String apkName) {
        long downloadId = enqueueDownload(downloadUrl, apkName);
        SPUtils.put(getApplicationContext(), "DOWNLOAD_ID", downloadId);
    }

    /**
     * 开始下载 加入下载队列
     */
    private long enqueueDownload(String downloadUrl, String apkName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(getString(R.string.app_update_format, getString(com.hikvision.common.R.string.app_name)));
        request.setDescription(apkName);
        // 设置文件类型
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        // 设置文件下载在sd卡的存储路径
        request.setDestinationInExternalPublicDir("YuyaoPark", "/Upgrade/" + apkName);
        return downloadManager.enqueue(request);
    }

}
