/*
 * Shows a trip-itinerary confirmation dialog with an ignore button and a go-confirm button, and
 * the user cannot back out of it or tap outside to close it. onCreate builds the view, then loads
 * the user's switch list from SPUtils, and only then attaches the click handlers that read that
 * list. Go-confirm opens the itinerary page in VueRouteViewActivity when the list allows it.
 * Otherwise it shows a PermissionsControlDialog through the host activity's fragment manager. Both
 * buttons act only for certain ConfigTag.mAppType values and do nothing for the rest.
 */
package com.example.tripggroup.mian.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.common.view.OnButtonDialog;
import com.example.tripggroup.common.view.PermissionsControlDialog;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 出差行程确认弹窗
 */
public class TripConfirmDialog extends Dialog {

    private Context mContext;
    private TextView mTvCancel,mTvConfirm;
    /**
     * Replaced in onCreate by the stored list for uid and uname, and read only by the go-confirm
     * handler.
     */
    private List<String> mSwitchList = new ArrayList<>();
    private String resultCode, uid, uname;
    private Activity mActivity;

    /**
     * The activity is kept only to reach its fragment manager for the permission notice. A
     * resultCode of "1" hides the ignore button.
     */
    public TripConfirmDialog(Context context, String resultCode, String uid, String uname, Activity activity) {
        super(context);
        this.mContext = context;
        this.resultCode = resultCode;
        this.uid = uid;
        this.uname = uname;
        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // Read once per onCreate, after the views exist and before the handlers are attached.
        // Changes stored while the dialog is showing are not seen.
        mSwitchList = SPUtils.getSwitchListData(mContext,uid,uname);
        initEvent();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_travel_confirm,null);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_ignore);
        mTvConfirm = (TextView) rootView.findViewById(R.id.tv_go_confirm);
        // Compared with equals, so resultCode must be non-null. With "1" the only way out of the
        // dialog is the go-confirm button.
        if (resultCode.equals("1")) {
            mTvCancel.setVisibility(View.GONE);
        }
        setContentView(rootView);
        // These two calls stop back presses and outside taps from closing the dialog, so it closes
        // only through the handlers below.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        //忽略
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For app types other than 2, 8 and 9 the tap does nothing, and the non-cancelable
                // dialog stays open.
                if (ConfigTag.mAppType == 2 || ConfigTag.mAppType == 8 || ConfigTag.mAppType == 9){
                    dismiss();
                }
            }
        });
        //去确认
        mTvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 5 is accepted here but not by the ignore button.
                if (ConfigTag.mAppType == 2 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 8 || ConfigTag.mAppType == 9){
                    // Needs the exact entry "Traveljourney". Without it a permission notice is
                    // shown in this dialog's place.
                    if (mSwitchList.contains("Traveljourney")) {
                        Intent intent = new Intent(mContext, VueRouteViewActivity.class);
                        // The index parameter is joined with "&", so myTravelRouteUrl is expected
                        // to already carry a query string.
                        intent.putExtra("startUrl",new URLConfig().myTravelRouteUrl + "&index=2");//行程确认路由
                        intent.putExtra("enterTitle","差旅行程");
                        mContext.startActivity(intent);
                        dismiss();
                    } else {
                        // The notice is attached through mActivity's fragment manager, so it stays
                        // visible after this dialog is dismissed on the next line.
                        permissions_control("差旅行程");
                        dismiss();
                    }
                }
            }
        });
    }

    //权限控制弹框
    public void permissions_control(String text){
        // Single-button notice with "确定" as the button label and the given text as its content.
        PermissionsControlDialog permissionsControlDialog = new PermissionsControlDialog(mContext,"确定",text);
        permissionsControlDialog.setOneSubmitListener(new OnButtonDialog.OneSubmitListener() {
            @Override
            public void setSubmitListener(String confirmClickResult) {
                // The only handling of the button is closing the notice itself.
                permissionsControlDialog.dismiss();
            }
        });
        // mActivity must be non-null here. No tag is given, so the fragment cannot be found again
        // by tag.
        permissionsControlDialog.show(mActivity.getFragmentManager(), null);
    }
}
