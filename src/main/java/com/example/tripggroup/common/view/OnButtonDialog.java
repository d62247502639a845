/*
 * Holds the callback type that single-button dialogs use to report which button text was
 * confirmed.
 */
package com.example.tripggroup.common.view;

/**
 * 单按钮弹框的回调
 */
public class OnButtonDialog {

    public interface OneSubmitListener {
        void setSubmitListener(String confirmClickResult);
    }
}
