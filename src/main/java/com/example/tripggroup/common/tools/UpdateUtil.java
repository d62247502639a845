/*
 * Opens the system installer for a file that DownloadManager has finished downloading, after first
 * making sure the app may install packages on Android 8.0 and later.
 */
package com.example.tripggroup.common.tools;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * 安装下载完成的新版本
 */
public class UpdateUtil {

    /**
     * 没有安装未知来源应用的权限时先去设置页申请（requestCode 10010，返回后在 onActivityResult 中再安装）
     */
    public static void installApp(Activity activity, long downloadId) {
        // From API 26 the app needs the user's per-app permission to install packages. Without it,
        // the settings screen for this package opens and the method returns, so the caller has to
        // call installApp again when result 10010 comes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, Uri.parse("package:" + activity.getPackageName()));
            activity.startActivityForResult(intent, 10010);
            return;
        }
        DownloadManager downloadManager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(downloadManager.getUriForDownloadedFile(downloadId), "application/vnd.android.package-archive");
        // The read grant lets the installer open the content URI that DownloadManager returns.
        // NEW_TASK starts the installer as its own task.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
