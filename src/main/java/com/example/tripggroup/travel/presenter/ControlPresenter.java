/*
 * Turns clicks on travel-control rows into H5 pages opened in VueRouteViewActivity, and fetches
 * two badge counts through HttpUtils. Each result goes back to the view as either a count string
 * or a hide/error message. The view passed in must also be a Context, because pages are started
 * with it.
 */
package com.example.tripggroup.travel.presenter;

import android.content.Context;

import com.example.tripggroup.common.tools.HttpUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.MainTag;
import com.example.tripggroup.travel.contract.TravelContract;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.json.JSONObject;

/**
 * 差旅管控：行点击打开对应页面，获取员工管理和审批角标
 */
public class ControlPresenter implements TravelContract.ControlPresenterInter {

    // 待审核员工数
    public final static String HTTP_TAG_EMPLOYEE_RED = "EmployeeRed";
    public final static String HTTP_VERSION_EMPLOYEE_RED = "1.0";

    private TravelContract.ControlViewInter mView;

    public ControlPresenter(TravelContract.ControlViewInter view) {
        this.mView = view;
    }

    @Override
    public void OnClick(int id) {
        // A fresh URLConfig reads tgApiServer at this moment, so a domain switch takes effect on
        // the next click.
        URLConfig urlConfig = new URLConfig();
        switch (id) {
            case R.id.rel_approval:
                openPage(urlConfig.approvalUrl, "审批");
                break;
            case R.id.rel_wipe:
                openPage(urlConfig.wipeUrl, "报销");
                break;
            case R.id.rel_approval_check:
                openPage(urlConfig.approvalCheckUrl, "审批查询");
                break;
            case R.id.rel_out_apply:
                openPage(urlConfig.outApplyUrl, "超标准申请");
                break;
            case R.id.rel_out_approval:
                openPage(urlConfig.outApprovalUrl, "超标准审批");
                break;
            case R.id.rel_standard:
                openPage(urlConfig.standardUrl, "差旅标准");
                break;
            case R.id.rel_map:
                openPage(urlConfig.mapUrl, "地图差旅");
                break;
            case R.id.rel_depart:
                openPage(urlConfig.departUrl, "部门管理");
                break;
            case R.id.rel_position:
                openPage(urlConfig.positionUrl, "职位管理");
                break;
            case R.id.rel_staff:
                openPage(urlConfig.staffUrl, "员工管理");
                break;
            case R.id.rel_clxc:
                openPage(urlConfig.travelInfoUrl, "差旅信息");
                break;
            // Both share ids open the same page.
            case R.id.share:
            case R.id.rel_share:
                openPage(urlConfig.shareUrl, "分享");
                break;
            case R.id.rel_check_work_manager:
                openPage(urlConfig.checkWorkManagerUrl, "考勤统计");
                break;
            case R.id.rel_chuchai_signed:
                openPage(urlConfig.chuchaiSignedUrl, "出差签到");
                break;
            case R.id.layout_receipt:
                openPage(urlConfig.receiptUrl, "发票");
                break;
            case R.id.image_message:
                openPage(urlConfig.messageUrl, "消息");
                // An id not listed here is ignored, with no page and no animation.
                break;
        }
    }

    private void openPage(String url, String title) {
        // The cast requires the view to be an Activity or other Context; jumpAnim runs only after
        // the start request.
        VueRouteViewActivity.openVueRouteViewActivity((Context) mView, url, title);
        mView.jumpAnim();
    }

    @Override
    public void getEmployeeRed(String companyId) {
        HttpUtils.get(HTTP_TAG_EMPLOYEE_RED, HTTP_VERSION_EMPLOYEE_RED, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                // A missing count reads as 0. With {"count":3} the badge shows "3", and with
                // {"count":0} it is hidden with an empty message.
                int count = data.optInt("count");
                if (count > 0) {
                    mView.updateEmployeeRedSuccessDrawable(String.valueOf(count));
                } else {
                    mView.updateEmployeeRedFailDrawable("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // Network or server errors pass their message, which the contract separates from
                // the empty string used for hiding.
                mView.updateEmployeeRedFailDrawable(errorMsg);
            }
        }, "companyId", companyId);
    }

    @Override
    public void getApproveRed(String userName, String companyId) {
        // Same count handling as getEmployeeRed, but sends both userName and companyId. A null
        // value is left out of the URL by HttpUtils.
        HttpUtils.get(MainTag.HTTP_TAG_WAIT_APPROVAL, MainTag.HTTP_VERSION_WAIT_APPROVAL, new HttpUtils.HttpCallBack() {
            @Override
            public void onSuccess(JSONObject data) {
                int count = data.optInt("count");
                if (count > 0) {
                    mView.updateApproveRedSuccessDrawable(String.valueOf(count));
                } else {
                    mView.updateApproveRedFailDrawable("");
                }
            }

            @Override
            public void onFail(String errorMsg) {
                mView.updateApproveRedFailDrawable(errorMsg);
            }
        }, "userName", userName, "companyId", companyId);
    }
}
