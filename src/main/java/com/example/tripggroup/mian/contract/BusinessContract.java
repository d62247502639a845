/*
 * Defines callback interfaces through which request code reports results back to the launch,
 * splash and home screens. Success methods mostly receive a JSONObject, while failure methods
 * receive a String, so a listener reads the fields it needs from the JSON itself. MainListener is
 * the type passed into every MainContract.MainInteractorInter request that reports a result.
 */
package com.example.tripggroup.mian.contract;

import org.json.JSONObject;

/**
 * 业务处理结果接口类
 */

public interface BusinessContract {

    /**
     * 启动时业务回调接口
     */
    interface LaunchListener {
        void onLaunchSuccess(JSONObject jsonObject);
        void onLoginFail(String result);
    }

    /**
     * 启动页业务回调接口
     */
    interface SplashListener {
        void onSplashSuccess(JSONObject jsonObject);
        void onSplashFail(String json);
    }

    /**
     * 主页业务回调接口
     */
    interface MainListener {
        void onIntegralSuccess(JSONObject jsonObject);

        void onIntegralFail(String result);

        void onNoticeSuccess(JSONObject jsonObject);

        void onNoticeFail(String result);

        /**
         * Version checking has no separate failure method; onCheckCallBack carries a String
         * outcome instead.
         */
        void onCheckVersionUpdate(JSONObject jsonObject);

        void onCheckCallBack(String result);

        /**
         * Trip confirmation delivers three separate strings instead of JSON and has no failure
         * counterpart.
         */
        void onTripConfirmSuccess(String tripId, String travelStart, String noPass);

        /**
         * Counts arrive as ints, the same pair MainContract.MainViewInter.homeConfig takes, so a
         * listener can pass them straight to the view.
         */
        void onHomeSignSuccess(int allCount, int signYesCount);

        void onHomeSignFail(String result);

        void onCouponSuccess(JSONObject jsonObject);

        void onCouponFail(String result);

        void onCouponInfoSuccess(JSONObject jsonObject);

        void onCouponInfoFail(String result);

        void changeOpenH5CacheSuccess(JSONObject jsonObject);

        void changeOpenH5CacheFail(String result);

        void updateUserInfoSuccess(JSONObject jsonObject);

        void updateUserInfoFail(String result);

        void onTravelIdSuccess(JSONObject jsonObject);

        void onTravelIdFail(String result);

        /**
         * The banner and click callbacks have only a success form.
         */
        void onBannerCallBack(JSONObject jsonObject);

        void onIsClickCallBack(JSONObject jsonObject);

       void onMessageRedSuccessCallBack(JSONObject jsonObject);

        void onMessageRedFailCallBack(String errorMsg);

        void onPointGoodsSuccessCallBack(JSONObject jsonObject);

        void onPointGoodsFailCallBack(String errorMsg);

        /**
         * Employee success yields a travel id String rather than a JSONObject.
         */
        void onEmployeeSuccessCallBack(String travelId);

        void onEmployeeFailCallBack(String errorMsg);

        void onSwitchSkinCallBack(JSONObject jsonObject);

        void onSwitchSkinFailCallBack(String errorMsg);

        void onTravelControlSuccessCallBack(JSONObject jsonObject);

        void onTravelControlFailCallBack(String errorMsg);
    }
}
