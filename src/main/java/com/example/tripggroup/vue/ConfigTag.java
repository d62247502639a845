package com.example.tripggroup.vue;

/**
 * 应用版本类型（1~9），决定布局和显示的功能；本包 com.example.tripggroup1 为 2
 */
public class ConfigTag {

    public static int mAppType = 2;
}
