/*
 * Declares only the listener type nested in this class; the class itself has no fields or methods
 * here.
 */
package com.example.tripggroup.common.view;

/**
 * 首页轮播图，这里只用到它的点击回调类型
 */
public class ImageCycleView {

    public interface ImageCycleViewListener {
    }
}
