/*
 * Reads the app's display label, used as the download title, and wipes every database the app
 * owns.
 */
package com.example.tripggroup.login.utils;

import android.content.Context;

/**
 * 登录相关工具
 */
public class LoginUtils {

    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    // 删除应用的全部数据库
    public static void cleanDatabases(Context context) {
        // databaseList returns every database in this app's private data, so all of them are
        // deleted, not only login-related ones.
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }
}
