/*
 * Receives the download-complete broadcast and passes the finished download's id to its callback;
 * the callback is set only through the constructor.
 */
package com.example.tripggroup.download;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成广播，把下载 id 交给回调
 */
public class UpdateBroadcastReceiver extends BroadcastReceiver {

    private DownloadCompleteCallBack callBack;

    public UpdateBroadcastReceiver(DownloadCompleteCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // -1 is passed when the broadcast has no download id extra.
        callBack.canInstall(intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1));
    }

    public interface DownloadCompleteCallBack {
        void canInstall(long id);
    }
}
