/*
 * Declares the view and presenter interfaces for the travel-control, "mine" and user-agreement
 * screens. Each presenter is typed to its view through BaseContract.
 */
package com.example.tripggroup.travel.contract;

import android.content.Context;

import com.example.tripggroup.base.contract.BaseContract;

/**
 * 差旅管控、我的、用户协议页面的接口
 */
public interface TravelContract {

    interface ControlViewInter extends BaseContract.BaseViewInter {

        /**
         * Each presenter calls this right after starting a new page, so the view can run its
         * transition.
         */
        void jumpAnim();

        /**
         * 数量大于 0 时显示角标，count 为数量
         */
        void updateEmployeeRedSuccessDrawable(String count);

        /**
         * 空字符串隐藏角标，否则为错误信息
         */
        void updateEmployeeRedFailDrawable(String message);

        /**
         * Follows the same count rule as the employee badge, applied to the approval badge.
         */
        void updateApproveRedSuccessDrawable(String count);

        void updateApproveRedFailDrawable(String message);
    }

    interface ControlPresenterInter extends BaseContract.BasePresenterInter<ControlViewInter> {

        /**
         * Receives the clicked view's id; the presenter decides which page it opens.
         */
        void OnClick(int id);

        // 待审核员工数
        void getEmployeeRed(String companyId);

        // 待审批数
        void getApproveRed(String userName, String companyId);
    }

    interface MineViewInter extends BaseContract.BaseViewInter {

        void jumpAnim();
    }

    interface MinePresenterInter extends BaseContract.BasePresenterInter<MineViewInter> {

        void OnClick(int id);
    }

    interface ServiceProtocolViewInter extends BaseContract.BaseViewInter {

        void jumpAnim();
    }

    interface ServiceProtocolPresenterInter extends BaseContract.BasePresenterInter<ServiceProtocolViewInter> {

        // 获取协议内容，toFlag 为协议标题
        void serviceProtocol(Context context, String toFlag);
    }
}
