/*
 * Hands the application context to ToaskUtils as soon as the process starts, so later toast calls
 * from any screen have a context to use.
 */
package com.example.tripggroup.base;

import android.app.Application;

import com.example.tripggroup.common.toast.ToaskUtils;

/**
 * 应用入口：启动时把应用上下文交给 ToaskUtils
 */
public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        ToaskUtils.init(this);
    }
}
