/*
 * Groups the event types sent through EventBus. EventBus routes by class, so each nested class is
 * its own event. Some carry a payload in final or private fields, and the rest are bare signals.
 */
package com.example.tripggroup.speech.event;

/**
 * EventBus 事件
 */
public class InitSwitchEvent {

    // 差旅管控角标显示，tag 0 为员工管理，1 为审批
    public static class travelRedEvent {
        /**
         * Free text used to tell the two badges apart; it is not checked here.
         */
        public final String tag;

        public travelRedEvent(String tag) {
            this.tag = tag;
        }
    }

    // 差旅管控角标隐藏
    public static class travelNoRedEvent {
        public final String tag;

        public travelNoRedEvent(String tag) {
            this.tag = tag;
        }
    }

    // 缓存已清理
    public static class cleanCacheSuccess {
    }

    // 协议内容获取成功
    public static class serviceProtocolSuccess {
        /**
         * Carries the agreement text to subscribers; the error event below carries the failure
         * message the same way.
         */
        private String mServiceContent;

        public serviceProtocolSuccess(String serviceContent) {
            this.mServiceContent = serviceContent;
        }

        public String getmServiceContent() {
            return mServiceContent;
        }
    }

    // 协议内容获取失败
    public static class serviceProtocolFail {
        private String mErrorMessage;

        public serviceProtocolFail(String errorMessage) {
            this.mErrorMessage = errorMessage;
        }

        public String getmErrorMessage() {
            return mErrorMessage;
        }
    }

    // 同意用户协议后初始化权限
    public static class confirmPermissionPage {
    }

    // 关闭登录页
    public static class closeLoginPage {
    }

    // 登录后进入首页
    public static class toForwardMainPage {
        public final String userName;
        public final int type;

        public toForwardMainPage(String userName, int type) {
            this.userName = userName;
            this.type = type;
        }
    }
}
