/*
 * Settings screen with a cache-size row, three protocol pages, a back row and a diagnostics dialog
 * that opens on every third tap of the user info row. onCreate colors the status bar on Lollipop
 * and later, inflates the layout, then runs init, initData and initEvent in that order, because
 * the latter two use the views init finds. It finally registers with EventBus so that
 * cleanCacheSuccess can reset the cache label; onDestroy unregisters. Tapping clean clears the
 * databases at once, then shows a CleanCacheDialog with the current size.
 */
package com.example.tripggroup.travel.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tripggroup.common.tools.CleanCache;
import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.common.tools.UmengUtil;
import com.example.tripggroup.common.view.CleanCacheDialog;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.login.utils.LoginUtils;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup1.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置界面
 */
public class NewSettingsActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rlback;
    private RelativeLayout rel_clean;
    private RelativeLayout rel_serviceProtocal1;//用户服务协议
    private RelativeLayout rel_serviceProtocal2;//隐私政策
    private RelativeLayout rel_freeStatement;//免责申明;
    private TextView text_clean;
    private LoginModel loginModel;
    /**
     * Replaced with a fresh list from SPUtils each time the diagnostics dialog opens.
     */
    private List<String> mSwitchList = new ArrayList<>();
    /**
     * Stays null when no login model is saved, yet is still used as a lookup key in
     * alertSwitchDialog.
     */
    private String mUserId;
    private String mUserName;
    private String quanxianStr = "";

    private String mEnterTitle;
    /**
     * Counts taps on the user info row and returns to 0 each time the dialog opens; it is not
     * reset by elapsed time.
     */
    private int mClickCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Wrapped so that a failure while styling the window cannot stop the screen from being
        // created.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(0xFF071827);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setContentView(R.layout.layout_settings);
        init();
        initData();
        initEvent();

        // Registered after the views exist, because the event handler writes to text_clean.
        EventBus.getDefault().register(this);// 注册事件
    }

    private void init() {
        rel_clean = (RelativeLayout) findViewById(R.id.rel_clean);
        rel_serviceProtocal1 = (RelativeLayout) findViewById(R.id.rel_service_protocal1);
        rel_serviceProtocal2 = (RelativeLayout) findViewById(R.id.rel_service_protocal2);
        rel_freeStatement = (RelativeLayout) findViewById(R.id.rel_free_statement);
        rlback = (RelativeLayout) findViewById(R.id.rlback);
        text_clean = (TextView) findViewById(R.id.text_clean);
        loginModel = (LoginModel) SPUtils.getModel(this);
        if (loginModel != null) {
            mUserId = loginModel.getId();
            mUserName = loginModel.getUsername();
        }
    }

    private void initData() {
        try { // 获取缓存大小
            String totalCacheSize = CleanCache.getTotalCacheSize(this);
            // Appends the size to the label's existing text. For example, a label "清理缓存" with size
            // "1.2MB" becomes "清理缓存 (1.2MB)". If the size lookup throws, the label is left
            // unchanged.
            text_clean.setText(text_clean.getText().toString() + " (" + totalCacheSize + ")");
        } catch (Exception e) {
            e.printStackTrace();
        }
        mEnterTitle = getIntent().getStringExtra("enterTitle");
        UmengUtil.onCreateEventStatistics(this, mEnterTitle);

    }

    private void initEvent() {
        rel_clean.setOnClickListener(this);
        rel_serviceProtocal1.setOnClickListener(this);
        rel_serviceProtocal2.setOnClickListener(this);
        rel_freeStatement.setOnClickListener(this);
        rlback.setOnClickListener(this);

        findViewById(R.id.rel_show_user_info).setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rel_clean:
                try {
                    // The databases are cleared as soon as the row is tapped, before the dialog is
                    // shown.
                    LoginUtils.cleanDatabases(this);
                    // 清理缓存，获取缓存大小
                    String totalCacheSize = CleanCache.getTotalCacheSize(this);
                    new CleanCacheDialog(this, "是否删除本地缓存：" + totalCacheSize).show();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

                break;
            case R.id.rel_free_statement://免责声明
                // All three protocol rows open the same activity and differ only in the title
                // passed.
                HMServiceProtocalActivity.opeHMServiceProtocalActivity(this, "免责声明");
                break;
            case R.id.rel_service_protocal1://用户服务协议
                HMServiceProtocalActivity.opeHMServiceProtocalActivity(this, "用户服务协议");
                break;
            case R.id.rel_service_protocal2://隐私政策
                HMServiceProtocalActivity.opeHMServiceProtocalActivity(this, "隐私政策");
                break;
            case R.id.rlback:
                finish();
                break;
            case R.id.rel_show_user_info:
                mClickCount++;
                // Taps one and two only count; the third tap resets the count and opens the
                // dialog, and so does the sixth.
                if (mClickCount >= 3) {
                    mClickCount = 0;
                    alertSwitchDialog();
                }
                break;
        }
    }

    /**
     * Reloads the switch list for the stored user id and name and joins it with a full-width comma
     * after every entry. For example, ["Coupon","MyWallet"] becomes "Coupon，MyWallet，". A missing
     * login model shows an empty company and customer type.
     */
    private void alertSwitchDialog() {
        mSwitchList = SPUtils.getSwitchListData(this, mUserId, mUserName);
        quanxianStr = "";
        for (int i = 0; i < mSwitchList.size(); i++) {
            quanxianStr += mSwitchList.get(i) + "，";
            Log.e("zhang666", mSwitchList.get(i));
        }

        // Touches outside are turned off on the dialog after show() returns, so only the button or
        // the back key closes it.
        new AlertDialog.Builder(this)
                .setTitle("用户信息及环境信息")
                .setMessage("接口环境：" + URLConfig.apiServer + "；debugging：" + SPUtils.get(this, "_debugging_", "")
                        + "；vue环境：" + URLConfig.tgApiServer + "；用户权限：" + quanxianStr
                        + "；客户单位：" + (loginModel == null ? "" : loginModel.getCompany_id())
                        + "；客户类型：" + (loginModel == null ? "" : loginModel.getCustomer_type()))
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    // The button adds no action of its own; it only lets the dialog close.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show()
                .setCanceledOnTouchOutside(false);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key-down finishes the screen and consumes the event, so the default back handling
        // never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void cleanCacheSuccess(InitSwitchEvent.cleanCacheSuccess bean) {
        text_clean.setText("清理缓存(0KB)");
    }


    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.onReumeEventStatistics(this, mEnterTitle);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.onPauseEventStatistics(this, mEnterTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate so that EventBus stops delivering to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }

}
