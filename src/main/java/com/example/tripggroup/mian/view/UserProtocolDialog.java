/*
 * Shows the non-cancelable first-run dialog that asks the user to accept the user service
 * agreement, privacy policy and disclaimer. initView inflates the layout and puts the app name
 * into the welcome line. initData then turns fixed character ranges of two layout texts into
 * colored, underlined links, each opening HMServiceProtocalActivity with the matching document
 * title. It also wires the two buttons. Agree posts confirmPermissionPage over EventBus and stores
 * isUserProtocol as 1, disagree posts closeLoginPage and stores 0, and both then dismiss.
 */
package com.example.tripggroup.mian.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.login.utils.LoginUtils;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.travel.view.HMServiceProtocalActivity;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 用户协议，用户隐私政策，免责声明 弹框
 */
public class UserProtocolDialog extends Dialog {
    private Context mContext;
    private TextView mTvOk,mTvNo,mTvContent,mTvContentBottom,mTvWellcom;

    public UserProtocolDialog(Context context) {
        super(context);
        this.mContext = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
    }

    /**
     * 初始化组件
     */
    private void initView() {
        // Must come before setContentView, because Android rejects feature requests after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.activity_user_protocal_dialog,null);
        mTvOk = (TextView) rootView.findViewById(R.id.tv_user_protocal_ok);
        mTvNo = (TextView) rootView.findViewById(R.id.tv_user_protocal_no);
        mTvContent = (TextView) rootView.findViewById(R.id.tv_user_protocal_content);
        mTvContentBottom = (TextView) rootView.findViewById(R.id.tv_user_protocal_content_bottom);
        mTvWellcom = (TextView) rootView.findViewById(R.id.tv_user_protocal_wellcom);
        //欢迎使用XXX，## 替换为应用名称
        mTvWellcom.setText(mTvWellcom.getText().toString().replace("##",LoginUtils.getAppName(mContext)));
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        // Neither back nor an outside touch closes the dialog, so the user must pick agree or
        // disagree.
        setCancelable(false);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // ClickableSpan only receives taps when the TextView has a LinkMovementMethod. Without it
        // the links would draw but not respond.
        mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
        // Built from the plain string, so any styling in the layout text is dropped and only the
        // spans set below apply.
        SpannableString spContent = new SpannableString(mTvContent.getText().toString());
        // Offsets are fixed positions in the layout string, with the end exclusive, so 79..87
        // covers 8 characters. Editing or translating that string moves the links off their words.
        // An end past the text length makes setSpan throw IndexOutOfBoundsException. Each link
        // gets a colour span, an underline span and a click span over the same range.
        spContent.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 79, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new UnderlineSpan(), 79, 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A fresh span object is created for every range, because setting an already attached span
        // again only moves it to the new range.
        spContent.setSpan(new TextUserProtocolClick(), 79 , 87, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 88..94 covers 6 characters and links the privacy policy. One character between the
        // ranges stays plain.
        spContent.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 88, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new UnderlineSpan(), 88, 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new TextUserPrivacyClick(), 88 , 94, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // 96..102 covers 6 characters and links the disclaimer, so the text must be at least 102
        // characters long.
        spContent.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 96, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new UnderlineSpan(), 96, 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContent.setSpan(new TextFreeStatementClick(), 96 , 102, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContent.setText(spContent);

        mTvContentBottom.setMovementMethod(LinkMovementMethod.getInstance());
        // Same scheme for the bottom text: 13..21 links the agreement, 22..28 the privacy policy
        // and 30..36 the disclaimer, so this text must be at least 36 characters.
        SpannableString spContentBottom = new SpannableString(mTvContentBottom.getText().toString());
        spContentBottom.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new UnderlineSpan(), 13, 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new TextUserProtocolClick(), 13 , 21, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spContentBottom.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new UnderlineSpan(), 22, 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new TextUserPrivacyClick(), 22 , 28, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spContentBottom.setSpan(new ForegroundColorSpan(Color.parseColor("#44aadf")), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new UnderlineSpan(), 30, 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spContentBottom.setSpan(new TextFreeStatementClick(), 30 , 36, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvContentBottom.setText(spContentBottom);

        //同意
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //EventBus发送消息  调用初始化权限
                EventBus.getDefault().post(new InitSwitchEvent.confirmPermissionPage());
                // The answer is stored as 1 for agree.
                SPUtils.put(mContext,"isUserProtocol",1);
                dismiss();
            }
        });
        //不同意
        mTvNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new InitSwitchEvent.closeLoginPage());
                // Disagree stores 0 rather than removing the key, so after either button an answer
                // is recorded.
                SPUtils.put(mContext,"isUserProtocol",0);
                dismiss();
            }
        });
    }

    /**
     * 用户服务协议
     */
    private class TextUserProtocolClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            HMServiceProtocalActivity.opeHMServiceProtocalActivity(mContext, "用户服务协议");
        }
    }

    /**
     * 隐私政策
     */
    private class TextUserPrivacyClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            HMServiceProtocalActivity.opeHMServiceProtocalActivity(mContext, "隐私政策");
        }
    }

    /**
     * 免责声明
     */
    private class TextFreeStatementClick extends ClickableSpan {
        @Override
        public void onClick(View widget) {
            HMServiceProtocalActivity.opeHMServiceProtocalActivity(mContext, "免责声明");
        }
    }


}
