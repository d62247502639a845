/*
 * Holds one static context so any code can show a short toast without passing a context around.
 * init must run before showToast, and BaseApplication calls it at startup.
 */
package com.example.tripggroup.common.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具，应用启动时传入应用上下文
 */
public class ToaskUtils {

    private static Context sContext;

    public static void init(Context context) {
        // Storing the application context, not the caller's, keeps this static field from holding
        // on to an activity.
        sContext = context.getApplicationContext();
    }

    public static void showToast(String message) {
        Toast.makeText(sContext, message, Toast.LENGTH_SHORT).show();
    }
}
