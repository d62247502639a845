package com.example.tripggroup.base.loader;

/**
 * 创建 presenter 的工厂
 */
public interface PresenterFactory<P> {
    P create();
}
