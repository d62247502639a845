/*
 * Declares the home screen's three roles in a model-view-presenter split. MainInteractorInter
 * issues requests and reports each outcome through the BusinessContract.MainListener passed with
 * that call, so no listener has to be registered beforehand. MainPresenterInter, typed to
 * MainViewInter through BaseContract, takes view events such as clicks, item selections and
 * permission results. MainViewInter receives only prepared values, such as banner lists, counts,
 * coupon data or drawable switches; none of its methods take a JSONObject.
 */
package com.example.tripggroup.mian.contract;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tripggroup.base.contract.BaseContract;
import com.example.tripggroup.common.view.ImageCycleView;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.mian.model.HMAdviceInfo;
import com.example.tripggroup.mian.model.WuyouJifenModel;
import com.example.tripggroup.welcome.model.ADBean;

import java.util.List;

public interface MainContract {

    interface MainInteractorInter {

        /**
         * Tag and version come from the caller rather than being fixed here, matching the
         * HTTP_TAG_ and HTTP_VERSION_ pairs in MainTag.
         */
        void getIntegralInfo(Context context, String tag, String version, BusinessContract.MainListener mainListener);

        /**
         * Page index and size are Strings, so callers convert numeric paging values first.
         */
        void getNoticeInfo(Context context, String tag, String version, String pageindex, String pagesize, BusinessContract.MainListener mainListener);

        void checkUpdate(Context context, String bdh, BusinessContract.MainListener mainListener);

        /**
         * The parameter names mirror MainTag.HTTP_TAG_TRIP_INTERCEPT and
         * HTTP_VERSION_TRIP_INTERCEPT.
         */
        void getTripIntercept(Context context, String httpTagTripIntercept, String httpVersionTripIntercept, String token, BusinessContract.MainListener mainListener);

        /**
         * Takes no listener, so the caller learns nothing of this request's outcome.
         */
        void getHits(Context context, String userId, String tag, String bannerId);

        void changeOpenH5Cache(Context context, String userId, BusinessContract.MainListener listener);

        void updateUserInfo(Context context, String token, BusinessContract.MainListener listener);

        /**
         * couponList is a raw List, so no element type is checked at compile time.
         */
        void getCoupon(Context context, String value, String couponParams, List couponList, BusinessContract.MainListener mainListener);

        void getTravelId(Context context, String userId, BusinessContract.MainListener listener);

        void initBannerData(Context context, String tag, String version, String token, BusinessContract.MainListener listener);

        void homeConfig(Context context, BusinessContract.MainListener listener);

        void isClick(Context context, LoginModel loginModel, BusinessContract.MainListener listener);


        void getCouponInfo(Context context, String cardId, String cardId2, String str, BusinessContract.MainListener mainListener);
        void messageRed(Context context, String tag, String version, BusinessContract.MainListener listener);

        void GetPointGoodsList(Context context, BusinessContract.MainListener listener);

        void EmployeeRed(Context context,String userId, BusinessContract.MainListener listener);

        void switchSkin(Context context, BusinessContract.MainListener listener);

        void switchSkinNew(Context context, BusinessContract.MainListener listener);

        /**
         * Needs a token and a trip id, unlike the presenter's getTravelControlRed, which takes a
         * user id and a company id.
         */
        void TravelControlRed(Context context,String token, String tripId, BusinessContract.MainListener listener);


    }

    /**
     * The generic parameter binds this presenter to MainViewInter through BaseContract's base
     * presenter type.
     */
    interface MainPresenterInter extends BaseContract.BasePresenterInter<MainViewInter> {

        // 获取优惠券信息
        void getCouponInfo(String USERID, String CARDID, String CARDID2);

        // 领取优惠券发起请求
        void onItemClick(AdapterView<?> parent, View view, int position, long id);

        void Cancle();

        void handleLogic(View overlay, TextView btnIgnore, TextView btnDo, ImageView ivMain);

        /**
         * Same parameters as Android's onRequestPermissionsResult, so an activity can forward that
         * callback unchanged.
         */
        void permissionCallBack(int requestCode, String[] permissions, int[] grantResults);

        void getConfigByCompany();

        /**
         * Takes a view id rather than a View, so the presenter branches on the id alone.
         */
        void onClick(int id);

        void changeOpenH5Cache(String token);

        void updateUserInfo(String token);

        void downLoadImage(ImageView splashImage, ADBean adBean);

        void glideImageWithUrl(int placeholderResource, String url, ImageView imageView);

        void getTravelId(String USERID);

        void initBannerData();

        /**
         * Differs from initBannerData by taking a company id; switchSkin and switchSkinToThird
         * form a similar pair, though neither takes an argument.
         */
        void initBannerDataToThird(String companyId);

        void setTravelConfirm();

        void isApprovalAndWipe();

        void setShopNew(boolean isNew);

        void getMessageRed(String userId, String token);

        void getPointGoodsList();

        void getEmployeeRed(String travelId);

        void switchSkin();

        void getTravelControlRed(String userId, String companyId);

        void switchSkinToThird();
    }

    interface MainViewInter extends BaseContract.BaseViewInter {

        void setImage(ADBean adBean);

        void jumpAnim();

        void updateMessageDrawable(boolean showMessage);

        void updateTravelControlRedSuccessDrawable();

        void updateTravelControlRedFailDrawable();

        void hidecouponAlert();

        /**
         * The click listener is handed in with the banner list, so whoever builds the list also
         * decides what a banner click does.
         */
        void setBannerViews(List<HMAdviceInfo> hmAdviceInfos, ImageCycleView.ImageCycleViewListener mAdCycleViewListener);

        void setTripConfirm(String tripId, String travelStart, String noPass);

        /**
         * Same int pair as BusinessContract.MainListener.onHomeSignSuccess.
         */
        void homeConfig(int allCount, int signYesCount);

        /**
         * couponData is a raw List, like the couponList that the interactor's getCoupon takes.
         */
        void couponInfoData(String cardId, List couponData);

        void  setPointGoods(List<WuyouJifenModel> gifeIcon);

        /**
         * Each red-dot request has a success and a failure method with no data, so the view only
         * switches drawables and cannot tell why a request failed.
         */
        void updateMessageRedSuccessDrawable();

        void updateMessageRedFailDrawable();

        void setPointGoodsFaile();

        void showPopWindow(String message);

        void updateEmployeeRedSuccessDrawable();

        void updateEmployeeRedFailDrawable();

        /**
         * Receives the skin image reference as a String.
         */
        void setImgSkin(String appIndexPic);
    }

}
