/*
 * A confirmation dialog that, on the positive button, deletes both cache directories and then
 * posts cleanCacheSuccess on the default EventBus so subscribers can refresh what they show.
 */
package com.example.tripggroup.common.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.example.tripggroup.common.tools.CleanCache;
import com.example.tripggroup.speech.event.InitSwitchEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 清理缓存确认弹框：确定后删除缓存并发送 cleanCacheSuccess
 */
public class CleanCacheDialog extends AlertDialog {

    public CleanCacheDialog(final Context context, String message) {
        super(context);
        setMessage(message);
        // A null listener still closes the dialog, because AlertDialog dismisses after any button
        // is clicked.
        setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);
        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                CleanCache.clearAllCache(context);
                // Posted only after clearAllCache returns, so a subscriber that re-measures the
                // cache sees the emptied directories.
                EventBus.getDefault().post(new InitSwitchEvent.cleanCacheSuccess());
            }
        });
    }
}
