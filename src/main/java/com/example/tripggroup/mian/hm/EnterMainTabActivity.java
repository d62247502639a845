/*
 * The home screen that opens either the travel-control page or the "mine" page. The stored login
 * model is read once at creation and used to add user-specific extras to each launch intent.
 */
package com.example.tripggroup.mian.hm;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.travel.view.ControlActivity;
import com.example.tripggroup.travel.view.MineActivity;
import com.example.tripggroup1.R;

import java.util.ArrayList;

/**
 * 首页：差旅管控和我的两个入口
 */
public class EnterMainTabActivity extends Activity {

    private LoginModel mLoginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter_main_tab);
        // Read only here, so a login change made while this activity stays alive isn't seen until
        // it is recreated. It is null when nothing is stored or the stored data can't be read.
        mLoginModel = (LoginModel) SPUtils.getModel(this);

        findViewById(R.id.tab_control).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EnterMainTabActivity.this, ControlActivity.class);
                intent.putExtra("enterTitle", "差旅管控");
                // Without a login the extras are simply left out, and ControlActivity receives
                // only the title.
                if (mLoginModel != null) {
                    intent.putExtra("userName", mLoginModel.getUsername());
                    intent.putExtra("companyID", mLoginModel.getCompany_id());
                }
                startActivity(intent);
            }
        });
        findViewById(R.id.tab_mine).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 没有登录信息时为空列表
                ArrayList<String> switchList = new ArrayList<>();
                if (mLoginModel != null) {
                    // The list is looked up with the user's id and user name, so the key is
                    // switchList_ + id + _ + username. Without a login an empty list is still
                    // passed, so MineActivity always receives a non-null extra.
                    switchList = SPUtils.getSwitchListData(EnterMainTabActivity.this, mLoginModel.getId(), mLoginModel.getUsername());
                }
                Intent intent = new Intent(EnterMainTabActivity.this, MineActivity.class);
                intent.putStringArrayListExtra("mSwitchList", switchList);
                intent.putExtra("enterTitle", "我的");
                startActivity(intent);
            }
        });
    }
}
