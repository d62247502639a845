/*
 * Turns clicks on "mine" rows into pages and, for the version row, checks the server for a newer
 * app build. The check compares dotted version numbers with the installed versionName. If the
 * server's is newer, a confirmation dialog queues the APK download in DownloadManager. The view
 * passed in must be an Activity, because it is cast for both starting pages and showing dialogs.
 */
package com.example.tripggroup.travel.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.example.tripggroup.common.toast.ToaskUtils;
import com.example.tripggroup.common.tools.HttpUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.utils.LoginUtils;
import com.example.tripggroup.mian.MainTag;
import com.example.tripggroup.travel.contract.TravelContract;
import com.example.tripggroup.travel.view.NewSettingsActivity;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.json.JSONObject;

/**
 * 我的：行点击打开对应页面，版本更新检查与下载
 */
public class MinePresenter implements TravelContract.MinePresenterInter {

    private TravelContract.MineViewInter mView;

    public MinePresenter(TravelContract.MineViewInter view) {
        this.mView = view;
    }

    @Override
    public void OnClick(int id) {
        // Built per click so each address reflects tgApiServer at this moment.
        URLConfig urlConfig = new URLConfig();
        switch (id) {
            case R.id.rel_settings:
                // Settings is a native activity, not an H5 page, so it is started directly with
                // its own title extra.
                Intent intent = new Intent((Context) mView, NewSettingsActivity.class);
                intent.putExtra("enterTitle", "设置");
                ((Context) mView).startActivity(intent);
                mView.jumpAnim();
                break;
            case R.id.rel_version:
                // The cast needs the view to be an Activity, because the update dialog is built on
                // it.
                checkVersion((Activity) mView);
                break;
            // Both ids open the message page.
            case R.id.image_message:
            case R.id.rl_layout_main_anim_new_menu_meeting:
                openPage(urlConfig.messageUrl, "消息");
                break;
            case R.id.rel_order_check:
                openPage(urlConfig.orderCheckUrl, "订单审核");
                break;
            case R.id.rel_order:
                openPage(urlConfig.orderUrl, "我的订单");
                break;
            case R.id.rel_personal_info:
                openPage(urlConfig.personalInfoUrl, "个人信息");
                break;
            case R.id.rel_check_work:
                openPage(urlConfig.checkWorkUrl, "考勤打卡");
                break;
            case R.id.rel_data:
                openPage(urlConfig.dataUrl, "常用资料");
                break;
            case R.id.iv_sign_mine:
                openPage(urlConfig.signUrl, "签到");
                break;
            case R.id.rel_record:
                openPage(urlConfig.recordUrl, "出行记录");
                break;
            case R.id.rel_jifenId:
                openPage(urlConfig.jifenUrl, "我的积分");
                break;
            case R.id.layout_coupon:
                openPage(urlConfig.couponUrl, "我的优惠券");
                break;
            case R.id.layout_wallet:
                openPage(urlConfig.walletUrl, "我的钱包");
                break;
            case R.id.layout_unionpay:
                openPage(urlConfig.unionpayUrl, "银联卡");
                break;
            case R.id.rel_ask:
                openPage(urlConfig.askUrl, "问答");
                break;
            case R.id.layout_receipt:
                openPage(urlConfig.receiptUrl, "发票");
                break;
            case R.id.rel_check_work_manager:
                openPage(urlConfig.checkWorkManagerUrl, "考勤统计");
                break;
            case R.id.rel_chuchai_signed:
                openPage(urlConfig.chuchaiSignedUrl, "出差签到");
                break;
            case R.id.rel_chailv_foot:
                openPage(urlConfig.chailvFootUrl, "差旅轨迹");
                break;
            case R.id.layout_new_loan:
                openPage(urlConfig.newLoanUrl, "新建报销");
                // Ids not listed here are ignored.
                break;
        }
    }

    private void openPage(String url, String title) {
        VueRouteViewActivity.openVueRouteViewActivity((Context) mView, url, title);
        mView.jumpAnim();
    }

    /**
     * 检查新版本，有新版本时询问是否下载
     */
    private void checkVersion(final Activity activity) {
        HttpUtils.get(MainTag.HTTP_TAG_APPVER_GET, MainTag.HTTP_VERSION_APPVER_GET, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                final String url = data.optString("url");
                String version = data.optString("version");
                // Stays empty if the package lookup fails, and isNewVersion then treats the
                // installed version as 0.
                String currentVersion = "";
                try {
                    currentVersion = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs on the main thread, because HttpUtils posts its callbacks there; that is
                // why the toast and dialog can be shown directly.
                if (!isNewVersion(version, currentVersion)) {
                    ToaskUtils.showToast("已是最新版本");
                    return;
                }
                new AlertDialog.Builder(activity)
                        .setTitle("版本更新")
                        .setMessage("发现新版本V" + version + "，是否更新？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Clicking "update" only queues the download; installing is not
                                // started here and has to follow once the download finishes.
                                DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
                                request.setTitle(LoginUtils.getAppName(activity));
                                request.setMimeType("application/vnd.android.package-archive");
                                ((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
                            }
                        })
                        .show();
            }

            @Override
            public void onFail(String errorMsg) {
                ToaskUtils.showToast(errorMsg);
            }
        });
    }

    /**
     * 按点分的各段数字比较，如 1.10.0 比 1.9.2 新
     */
    private boolean isNewVersion(String version, String currentVersion) {
        // Segments are compared left to right as integers, and a missing segment counts as 0. For
        // "1.10.0" against "1.9.2", the first segments tie at 1, then 10 > 9 gives true. For "2.0"
        // against "2.0.0", every segment ties, so the result is false.
        String[] news = version.split("\\.");
        String[] olds = currentVersion.split("\\.");
        for (int i = 0; i < Math.max(news.length, olds.length); i++) {
            int n = i < news.length ? Integer.parseInt(news[i]) : 0;
            // An empty installed segment reads as 0, so an empty currentVersion (split into one
            // empty string) is treated as version 0.
            int o = i < olds.length && !olds[i].isEmpty() ? Integer.parseInt(olds[i]) : 0;
            if (n != o) {
                return n > o;
            }
        }
        // Equal versions are not newer, so no update is offered.
        return false;
    }
}
