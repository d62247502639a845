/*
 * Reports page lifecycle moments to Umeng analytics as three fixed event ids, page_create,
 * page_resume and page_pause. The page title is sent as the event label so screens can be told
 * apart.
 */
package com.example.tripggroup.common.tools;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * 友盟页面统计，以页面标题为标签
 */
public class UmengUtil {

    public static void onCreateEventStatistics(Context context, String title) {
        MobclickAgent.onEvent(context, "page_create", title);
    }

    public static void onReumeEventStatistics(Context context, String title) {
        MobclickAgent.onEvent(context, "page_resume", title);
    }

    public static void onPauseEventStatistics(Context context, String title) {
        MobclickAgent.onEvent(context, "page_pause", title);
    }
}
