/*
 * Gathers shared constants for the home screen and the update flow: request tag strings with
 * matching version strings, a local path for a downloaded update package, Chinese module labels
 * and prompt texts, package names of app builds, and a flag for organization-structure support.
 * Nothing here runs logic, and callers read the public static fields directly. Tags and versions
 * are paired only by naming, HTTP_TAG_X with HTTP_VERSION_X, so adding a request means adding both
 * fields. Fields without final, such as the module labels and package names, can be reassigned by
 * any code at runtime, and every later reader sees the new value.
 */
package com.example.tripggroup.mian;

public class MainTag {

    // MainActivity tag
    public final static String HTTP_TAG_TRIP_INTERCEPT = "trip_intercept";                       // 出差在途
    public final static String HTTP_TAG_CLOCK_REMIND = "Clock_Remind";                              // 打卡提醒
    public final static String HTTP_TAG_APISTYLE2 = "apistyle2.php";                              // 用车和企业用最新消息
    public final static String HTTP_TAG_POINT_GOODS = "getPointGoodsList";                      // 获取积分商品

    // 广告接口版本标签
    public final static String HTTP_TAG_BANNER_GET = "banner.get";                              // 获取首页广告
    /**
     * Tag for recording an ad view; its version is HTTP_VERSION_BANNER_HITS.
     */
    public final static String HTTP_TAG_BANNER_HITS = "Bdh.AddInfoLook";
    public final static String HTTP_TAG_BANNER_GET_NEW = "Bdh.GetAdvertContentLookList";                              // 获取首页广告

    public final static String HTTP_TAG_APPVER_GET = "appver.get";                       // 版本更新
    public final static String HTTP_TAG_APPVER_ADD = "Bdh.AddEditionUpdateRcd";         // 版本更新记录添加
    public final static String HTTP_TAG_APPVER_UPDATE = "Bdh.EditionVerification";      // 点击版本更新记录
    public final static String HTTP_TAG_GET_APP_SKIN = "Bdh.GetAppSkinConfig";      // 首页装修
    /**
     * UserGetPresent differs from the UserGetCard tag of HTTP_TAG_GetCoupon below, so the two
     * coupon actions go out as separate requests.
     */
    public final static String HTTP_TAG_DiscountCoupon = "UserGetPresent";      //换取优惠券优惠
    public static final String HOME_CONFIG_BY_COMPANY = "Configs.GetConfigByCompany";


    public static final String HTTP_TAG_UNREADNEW_SINBOX = "getunreadnewsinbox";  // 获取系统消息条数

    public static final String HTTP_TAG_HELPDOC="App.HelpDoc";//帮助
    public static final String HTTP_TAG_WAIT_APPROVAL="WaitApproval";//申请出差

    /**
     * Each version here is "1.0" and shares its suffix with a tag above, e.g.
     * HTTP_VERSION_BANNER_GET goes with banner.get; changing one request's version means editing
     * only its own field.
     */
    public final static String HTTP_VERSION_TRIP_INTERCEPT = "1.0";
    public final static String HTTP_VERSION_CLOCK_REMIND = "1.0";
    public final static String HTTP_VERSION_APISTYLE2 = "1.0";
    public final static String HTTP_VERSION_POINT_GOODS = "1.0";
    public final static String HTTP_VERSION_BANNER_GET = "1.0";
    public static final String HTTP_VERSION_BANNER_HITS = "1.0";
    public final static String HTTP_VERSION_APPVER_GET = "1.0";
    public static final String HTTP_VERSION_APPVER_ADD = "1.0";
    public static final String HTTP_VERSION_APPVER_UPDATE = "1.0";
    public static final String HTTP_VERSION_GET_APP_SKIN = "1.0";
    public static final String HTTP_VERSION_DiscountCoupon = "1.0";
    public static final String HTTP_VERSION_HELPDOC="1.0";//帮助
    public static final String HTTP_VERSION_WAIT_APPROVAL="1.0";//申请出差

    public static final String HTTP_VERSION_UNREADNEW_SINBOX = "1.0";

    public static final String HTTP_TAG_GetCoupon="UserGetCard";//领取优惠券
    public static final String HTTP_VERSION_GetCoupon = "1.0";


    /**
     * Both fields are compile-time constants, so saveFileName is folded to savePath followed by
     * UpdateDemoRelease.apk, an absolute external-storage location rather than an app-private one.
     */
    public static final String savePath = "/sdcard/updatedemo/";
    public static final String saveFileName = savePath + "UpdateDemoRelease.apk";

    // 用车
    public static String MOUDLECAR = "用车";

    // 酒店
    public static String MOUDLEHOTEL = "酒店";

    // 火车票
    public static String MOUDLETRAIN = "火车票";

    // 申请出差
    public static String MOUDLEAPPROVAL = "申请出差";

    // 申请报销
    public static String MOUDLEREIMBURSE = "申请报销";

    // 国内机票
    public static String MOUDLEPLANE = "国内机票";

    // 国际机票
    public static String MOUDLEINTERPLANE = "国际机票";

    // 差旅在途
    public static String MOUDLETRIP = "差旅在途";

    // 订单管理
    public static String MOUDLEORDER = "订单管理";

    // 个人信息修改
    public static String MOUDLEPERSONINFO = "个人信息修改";

    // 公告管理
    public static String MOUDLENOTICE = "公告管理";

    // 系统设置
    public static String MOUDLESETTING = "系统设置";

    // 没有权限时弹框提示
    public static String MOUDLEPUBLICHEAD = "贵公司暂未开放";

    /**
     * The head ends and the foot begins mid-phrase, so the no-permission prompt reads as one
     * sentence only with text placed between the two.
     */
    public static String MOUDLEPUBLICFOOT = "模块权限，请您可以联系贵公司管理员申请开通";

    /**
     * Two wordings of the module-not-opened notice; the second points users to the home-page
     * service center and a hotline instead of an account manager.
     */
    public static String APPROVALWIPEMSG = "贵司尚未开通此模块，如需开通，请联系客户经理或通过在线客服咨询。";

    public static String APPROVALWIPEMSG2 = "贵公司尚未开通此模块，如需开通，可通过首页客服中心或拨打400-000-0000进行咨询。";


    public static String NOACCESS = "该系统正在升级维护中,请您稍后访问";



    // 各版本包名
    public static String clexPackgName="com.androidgroup.e";
    /**
     * Package name strings, one per build; being non-final, a reassignment anywhere changes what
     * every later reader sees.
     */
    public static String tgPackgName="com.example.tripggroup1";
    public static String publictripgPackgName="com.example.publictripggroup";// 公众版
    public static String androidspecialPackgName="com.androidspecial.com";
    public static String androidenterprisePackgName="com.cltx.enterprise";
    public static String lianmengTravelPackgName="com.travelworld.union";
    public static String androidbeiyinTravelPackgName="com.beiyincl.travel";
    public static String androidjiahuaTravelPackgName="com.jiahua.travel";
    public static String androidyaouTravelPackgName="com.yaoushanglv.travel";


    /**
     * Download location of the update package; non-final, so it can be replaced at runtime.
     */
    public static String apkUrl="http://downloads.example/shouji_apk/android_group.apk";

    //首页轮播
    public static String cycleImages="phone_api.index_img_carousel.php";
    //是否支持组织框架
    public final static boolean isOrganFrame = true;

}
