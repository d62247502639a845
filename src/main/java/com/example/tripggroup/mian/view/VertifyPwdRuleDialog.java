/*
 * Shows a non-cancelable dialog that lets the user skip a password change or go change it. Skip
 * posts toForwardMainPage with the username for app types other than 5 and 7. For types 5 and 7 it
 * instead starts EnterMainTabActivity itself and posts closeLoginPage. Modify posts
 * closeLoginPage, opens VueRouteViewActivity at modifyPwdByH5 with the username, the password and
 * an isOpenLogin flag, and dismisses. The constructor takes the username before the password.
 */
package com.example.tripggroup.mian.view;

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

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.hm.EnterMainTabActivity;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.EventBus;

public class VertifyPwdRuleDialog extends Dialog {
    private Context mContext;
    private TextView mTvCancel,mTvModify;
    /**
     * Kept only to pass on: the username to both buttons' paths, the password only to the modify
     * page.
     */
    private String passwordStr,usernameStr;

    public VertifyPwdRuleDialog(Context context, String usernameStr, String passwordStr) {
        super(context);
        this.mContext = context;
        this.usernameStr = usernameStr;
        this.passwordStr = passwordStr;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initEvent();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Must precede setContentView, because Android rejects feature requests once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_vertify_pwd_rule_dialog,null);
        mTvCancel = (TextView) rootView.findViewById(R.id.tv_vertify_pwd_rule_cancel);
        mTvModify = (TextView) rootView.findViewById(R.id.tv_vertify_pwd_rule_modify);
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps are ignored, so the dialog can only be left through the
        // two handlers.
        setCancelable(false);
    }


    /**
     * 初始化事件
     */
    private void initEvent() {
        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //密码不验证规则且不修改直接登录
                if (ConfigTag.mAppType == 5 || ConfigTag.mAppType == 7){
                    // Starts the main tab screen before posting closeLoginPage, so the login page
                    // is closed after the next screen is launched.
                    Intent intent = new Intent(mContext, EnterMainTabActivity.class);
                    mContext.startActivity(intent);
                    EventBus.getDefault().post(new InitSwitchEvent.closeLoginPage());
                }else {
                    // Hands the username and the value 0 to whichever subscriber handles
                    // toForwardMainPage.
                    EventBus.getDefault().post(new InitSwitchEvent.toForwardMainPage(usernameStr,0));
                }
            }
        });
        mTvModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // closeLoginPage is posted before the modify page starts, the reverse of the order
                // used by the skip path.
                EventBus.getDefault().post(new InitSwitchEvent.closeLoginPage());
                Intent intent = new Intent(mContext, VueRouteViewActivity.class);
                intent.putExtra("username",usernameStr);
                intent.putExtra("password",passwordStr);
                intent.putExtra("isOpenLogin",true);
                // A new URLConfig is built on each tap to read the password-change page address.
                intent.putExtra("startUrl",new URLConfig().modifyPwdByH5);
                mContext.startActivity(intent);
                dismiss();
            }
        });
    }

}
