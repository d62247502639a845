/*
 * Sends one GET per call on a new background thread and reads the whole body as UTF-8 JSON. It
 * then posts the outcome to the main looper, so the callbacks always run on the UI thread. A
 * network, parse or any other exception maps to a single generic failure message.
 */
package com.example.tripggroup.common.tools;

import android.os.Handler;
import android.os.Looper;

import com.example.tripggroup.config.URLConfig;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * 差旅接口请求：GET apiServer?tag=&version=&参数，在子线程请求，结果回到主线程。
 * 接口返回 code 为 200 时把 data 交给 onSuccess，否则把 message 交给 onFail。
 */
public class HttpUtils {

    public interface HttpCallBack {
        void onSuccess(JSONObject data);

        void onFail(String errorMsg);
    }

    /**
     * params 为键值对，依次为参数名和参数值；值为 null 的参数不发送
     */
    public static void get(final String tag, final String version, final HttpCallBack callBack, final String... params) {
        // The handler is bound to the main looper, not the caller's, so get can be called from any
        // thread.
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject result;
                try {
                    StringBuilder url = new StringBuilder(URLConfig.apiServer)
                            .append("?tag=").append(URLEncoder.encode(tag, "UTF-8"))
                            .append("&version=").append(URLEncoder.encode(version, "UTF-8"));
                    // Params are read in pairs, and a trailing unpaired name is ignored. For
                    // example, with tag "EmployeeRed", version "1.0" and ("companyId", "42"), the
                    // URL becomes apiServer?tag=EmployeeRed&version=1.0&companyId=42.
                    for (int i = 0; i + 1 < params.length; i += 2) {
                        if (params[i + 1] != null) {
                            url.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
                        }
                    }
                    HttpURLConnection connection = (HttpURLConnection) new URL(url.toString()).openConnection();
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    // Codes of 400 and above read the error stream, so a JSON error body from the
                    // server still reaches the code/message check below.
                    InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) != -1; ) {
                        out.write(buffer, 0, n);
                    }
                    in.close();
                    connection.disconnect();
                    result = new JSONObject(out.toString("UTF-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                    result = null;
                }
                final JSONObject json = result;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (json == null) {
                            callBack.onFail("网络异常，请稍后重试");
                        } else if ("200".equals(json.optString("code"))) {
                            callBack.onSuccess(json.optJSONObject("data"));
                        } else {
                            // Falls back to the generic failure text when the response has no
                            // message field.
                            callBack.onFail(json.optString("message", "请求失败"));
                        }
                    }
                });
            }
        }).start();
    }
}
