/*
 * A title bar that inflates view_title into itself and shows a settable center title. A tap on
 * left_lay is forwarded to the hosting BaseActivity's onLeft.
 */
package com.example.tripggroup.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tripggroup.base.view.BaseActivity;
import com.example.tripggroup1.R;

/**
 * 标题栏：左侧返回区 left_lay 调用页面的 onLeft，中间为标题
 */
public class TitleView extends RelativeLayout {

    private TextView mTvTitle;

    public TitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_title, this);
        mTvTitle = (TextView) findViewById(R.id.text_title);
        // The click handler casts the view's context to BaseActivity, so this view may only be
        // placed in layouts of BaseActivity subclasses.
        findViewById(R.id.left_lay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getContext()).onLeft(v);
            }
        });
    }

    public void setText_title(String title) {
        mTvTitle.setText(title);
    }
}
