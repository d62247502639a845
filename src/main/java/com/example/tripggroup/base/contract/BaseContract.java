/*
 * Empty marker interfaces that tie each presenter type to its view type, so the generic parameters
 * of BaseActivity stay consistent.
 */
package com.example.tripggroup.base.contract;

/**
 * MVP 基础接口
 */
public interface BaseContract {

    interface BasePresenterInter<V extends BaseViewInter> {
    }

    interface BaseViewInter {
    }
}
