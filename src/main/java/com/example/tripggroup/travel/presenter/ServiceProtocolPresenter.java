/*
 * Fetches the agreement text named by toFlag and hands the outcome to the page through the
 * EventBus instead of returning it: a success event carries the response's content string, and a
 * failure event carries the error message. The Context must be a BaseActivity, because the
 * progress dialog is opened on it before the request.
 */
package com.example.tripggroup.travel.presenter;

import android.content.Context;

import com.example.tripggroup.base.view.BaseActivity;
import com.example.tripggroup.common.tools.HttpUtils;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.travel.contract.TravelContract;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 获取用户服务协议、隐私政策、免责声明的内容
 */
public class ServiceProtocolPresenter implements TravelContract.ServiceProtocolPresenterInter {

    public final static String HTTP_TAG_SERVICE_PROTOCOL = "ServiceProtocol";
    public final static String HTTP_VERSION_SERVICE_PROTOCOL = "1.0";

    @Override
    public void serviceProtocol(Context context, String toFlag) {
        // 页面在收到结果时关闭加载框
        ((BaseActivity) context).showProgressDialog();
        // The tag and version select the request, and the trailing "title", toFlag pair says which
        // agreement is wanted.
        HttpUtils.get(HTTP_TAG_SERVICE_PROTOCOL, HTTP_VERSION_SERVICE_PROTOCOL, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                EventBus.getDefault().post(new InitSwitchEvent.serviceProtocolSuccess(data.optString("content")));
            }

            @Override
            public void onFail(String errorMsg) {
                EventBus.getDefault().post(new InitSwitchEvent.serviceProtocolFail(errorMsg));
            }
        }, "title", toFlag);
    }
}
