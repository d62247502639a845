/*
 * Holds the API endpoint and the H5 page addresses, all built on tgApiServer. apiServer,
 * domain_tag, tgApiServer and PersonalCenter are static. Every other address is an instance field,
 * computed from tgApiServer's current value each time a URLConfig is constructed.
 */
package com.example.tripggroup.config;

/**
 * 接口和 H5 页面地址
 */
public class URLConfig {

    // 差旅接口地址
    public static String apiServer = "https://api.travel.example/api";
    // H5 域名在 MineActivity 中可切换，domain_tag 为所选下标
    public static int domain_tag = 0;
    /**
     * Reassigning this changes the address of every URLConfig created afterwards. PersonalCenter
     * does not follow, because it was computed once when the class was initialized.
     */
    public static String tgApiServer = "https://app.travel.example";

    // 个人中心
    public static String PersonalCenter = tgApiServer + "/#/personalCenter";

    // 差旅行程（已带参数）
    public String myTravelRouteUrl = tgApiServer + "/#/myTravelRoute?source=app";
    // 修改密码
    public String modifyPwdByH5 = tgApiServer + "/#/modifyPwd";

    // 差旅管控
    public String approvalUrl = tgApiServer + "/#/approval";
    /**
     * The presenters create a new URLConfig on each click, so these addresses always use the
     * tgApiServer value in effect at that moment.
     */
    public String wipeUrl = tgApiServer + "/#/wipe";
    public String approvalCheckUrl = tgApiServer + "/#/approvalCheck";
    public String outApplyUrl = tgApiServer + "/#/outApply";
    public String outApprovalUrl = tgApiServer + "/#/outApproval";
    public String standardUrl = tgApiServer + "/#/standard";
    public String mapUrl = tgApiServer + "/#/travelMap";
    public String departUrl = tgApiServer + "/#/depart";
    public String positionUrl = tgApiServer + "/#/position";
    public String staffUrl = tgApiServer + "/#/staff";
    public String travelInfoUrl = tgApiServer + "/#/travelInfo";
    public String shareUrl = tgApiServer + "/#/share";
    public String checkWorkManagerUrl = tgApiServer + "/#/checkWorkManager";
    public String chuchaiSignedUrl = tgApiServer + "/#/chuchaiSigned";
    public String receiptUrl = tgApiServer + "/#/receipt";
    public String messageUrl = tgApiServer + "/#/message";

    // 我的
    public String orderCheckUrl = tgApiServer + "/#/orderCheck";
    public String orderUrl = tgApiServer + "/#/order";
    public String personalInfoUrl = tgApiServer + "/#/personalInfo";
    public String checkWorkUrl = tgApiServer + "/#/checkWork";
    public String dataUrl = tgApiServer + "/#/commonData";
    public String signUrl = tgApiServer + "/#/sign";
    public String recordUrl = tgApiServer + "/#/record";
    public String jifenUrl = tgApiServer + "/#/jifen";
    public String couponUrl = tgApiServer + "/#/coupon";
    public String walletUrl = tgApiServer + "/#/wallet";
    public String unionpayUrl = tgApiServer + "/#/unionpay";
    public String askUrl = tgApiServer + "/#/ask";
    public String chailvFootUrl = tgApiServer + "/#/chailvFoot";
    public String newLoanUrl = tgApiServer + "/#/newLoan";
}
