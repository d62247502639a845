/*
 * Builds the "mine" profile screen: the layout, the views it looks up and the click wiring all
 * vary with ConfigTag.mAppType, and the screen is then filled from the stored LoginModel and the
 * "mSwitchList" intent extra, which decides which feature rows and divider lines are shown.
 * createView, init, initEvent and initData override the base activity's hooks. initEvent and
 * initData use fields that init assigns, so init has to run first. Most row clicks go through
 * onClick to the presenter built in onCreateLoader. A receiver registered in init hands finished
 * downloads to canInstall, and onDestroy unregisters it. dispatchTouchEvent drops touch-downs that
 * arrive within one second of the last accepted one.
 */
package com.example.tripggroup.travel.view;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.tripggroup.base.loader.BasePresenterLoader;
import com.example.tripggroup.base.loader.PresenterFactory;
import com.example.tripggroup.base.view.BaseActivity;
import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.common.tools.UmengUtil;
import com.example.tripggroup.common.tools.UpdateUtil;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.download.UpdateBroadcastReceiver;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.travel.contract.TravelContract;
import com.example.tripggroup.travel.presenter.MinePresenter;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import java.util.ArrayList;

/**
 * The same instance is passed to the presenter as its view and to UpdateBroadcastReceiver as its
 * download-complete callback.
 */
public class MineActivity extends BaseActivity<TravelContract.MineViewInter, TravelContract.MinePresenterInter> implements TravelContract.MineViewInter, View.OnClickListener, UpdateBroadcastReceiver.DownloadCompleteCallBack {

    private ImageView mIvAvatar;

    private TextView mTvUserName;

    private TextView mTvPhone;

    private ImageView mIvSign;

    /**
     * Null when nothing is saved, in which case initData leaves the name, avatar, title and phone
     * untouched.
     */
    private LoginModel mLoginModel;

    private TextView mTvMineTitle;

    /**
     * Feature keys from the launching intent; each contains() check in initData shows or hides one
     * row together with its divider.
     */
    private ArrayList<String> mSwitchList;

    private TextView mTvVersion;

    private UpdateBroadcastReceiver receiver;

    private RelativeLayout newLoanLayout;
    private Button domain;

    private String mCurrentVersion;

    /**
     * Set by canInstall and reused by onActivityResult, so an install can be started again for the
     * same download.
     */
    private long mDownloadId;

    /**
     * Passed unchanged to the statistics calls in initData, onResume and onPause.
     */
    private String mEnterTitle;

    /**
     * Array order matters: the chosen index is stored in URLConfig.domain_tag and used as the
     * preselected item the next time the dialog opens.
     */
    final String items[] = {"https://app.travel.example", "https://air.travel.example","https://apptest.travel.example","https://airtest.travel.example","https://gov.travel.example"};
    //记录按钮上次被点击的时间
    private long lastClickTime = System.currentTimeMillis();

    /**
     * Several of these stay null for app types whose branch in init does not look them up.
     */
    private RelativeLayout mRlCheckWork, mRlCheckWorkManager, mRlMyCoupon, mRlChuchaiSign, mRlChailvFoot,mRlMyWallet;

    private RelativeLayout mRlMessage;

    /**
     * Types 3, 6 and 7 share one layout, type 5 has its own, and every other value falls back to
     * the default layout; every id looked up later must exist in the layout chosen here.
     */
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {

        if (ConfigTag.mAppType == 3 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7) {
            setContentView(R.layout.layout_clex_travel_mine);
        } else if (ConfigTag.mAppType == 5){
            setContentView(R.layout.layout_cltx_enterprise_travel_mine);
        } else {
            setContentView(R.layout.layout_travel_mine);
        }
    }

    @Override
    protected void init() {
        mIvAvatar = (ImageView) findViewById(R.id.image_mine);

        mTvUserName = (TextView) findViewById(R.id.text_name);
        mTvVersion = (TextView) findViewById(R.id.text_version);

        // initData writes the phone only for types outside 1, 2, 4, 8 and 9, so types 8 and 9 look
        // this view up but never set its text.
        if (ConfigTag.mAppType != 1 && ConfigTag.mAppType != 2 && ConfigTag.mAppType != 4) {// 1、2、4无该项
            mTvPhone = (TextView) findViewById(R.id.tv_phone);
        }
        if (ConfigTag.mAppType == 5 || ConfigTag.mAppType == 7) {
            mTvMineTitle = (TextView) findViewById(R.id.tv_mine_title);
        }

        // Types 3, 5, 6 and 7 get a message row; all other types get the business-trip sign and
        // foot rows and have the message icon made visible instead.
        if (ConfigTag.mAppType == 3 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7 || ConfigTag.mAppType == 5) {
            mRlMessage = (RelativeLayout) findViewById(R.id.rl_layout_main_anim_new_menu_meeting);
        } else {
            mRlChuchaiSign = (RelativeLayout) findViewById(R.id.rel_chuchai_signed);
            mRlChailvFoot = (RelativeLayout) findViewById(R.id.rel_chailv_foot);
            findViewById(R.id.image_message).setVisibility(View.VISIBLE);
        }

        // 签到
        if(ConfigTag.mAppType == 1 || ConfigTag.mAppType == 2 || ConfigTag.mAppType == 4 || ConfigTag.mAppType == 8 || ConfigTag.mAppType == 9) {
            mIvSign = (ImageView) findViewById(R.id.iv_sign_mine);
        }

        mRlMyCoupon = (RelativeLayout) findViewById(R.id.layout_coupon);

        // Wallet exists only for types 2 and 5, and initEvent and initData use the same gate.
        if (ConfigTag.mAppType == 2 || ConfigTag.mAppType == 5) {
            mRlMyWallet = (RelativeLayout) findViewById(R.id.layout_wallet);
        }

        if (ConfigTag.mAppType == 1 || ConfigTag.mAppType == 2 || ConfigTag.mAppType == 4 || ConfigTag.mAppType == 8
                || ConfigTag.mAppType == 9) {
            mRlCheckWorkManager = (RelativeLayout) findViewById(R.id.rel_check_work_manager);
            mRlCheckWork = (RelativeLayout) findViewById(R.id.rel_check_work);
        }

        if (ConfigTag.mAppType == 5 || ConfigTag.mAppType == 7) {
            findViewById(R.id.rlback).setVisibility(View.GONE);
        } else {
            findViewById(R.id.rlback).setVisibility(View.VISIBLE);
        }

        newLoanLayout = (RelativeLayout) findViewById(R.id.layout_new_loan);

        // Labels the button with the current global tgApiServer; the dialog in initEvent keeps
        // this label in step when a new entry is picked.
        domain = (Button) findViewById(R.id.domain);
        domain.setText("当前域名："+URLConfig.tgApiServer);

        if(ConfigTag.mAppType == 1){
            findViewById(R.id.image_message).setVisibility(View.GONE);
            mIvSign.setVisibility(View.GONE);
        }

        // Registration happens here and is undone in onDestroy; the null check there covers the
        // case where init never ran.
        registBroadcast();
    }

    /**
     * Only DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcasts match the filter, and the receiver
     * is given this activity so completed downloads reach canInstall.
     */
    private void registBroadcast() {
        receiver = new UpdateBroadcastReceiver(this);
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        registerReceiver(receiver, filter);
    }

    @Override
    protected void initEvent() {
        if (ConfigTag.mAppType == 3 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7 || ConfigTag.mAppType == 5) {
            mRlMessage.setOnClickListener(this);
        } else {
            findViewById(R.id.rel_order_check).setOnClickListener(this);//订单审核
            findViewById(R.id.image_message).setOnClickListener(this);
        }

        // Back, the avatar row and the domain button have their own listeners; every other row is
        // routed to this.onClick and then to the presenter.
        findViewById(R.id.rlback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Opens the web route view on URLConfig.PersonalCenter with a fixed title, without going
        // through the presenter.
        findViewById(R.id.rel_mine_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MineActivity.this, VueRouteViewActivity.class);
                intent.putExtra("startUrl", URLConfig.PersonalCenter);
                intent.putExtra("enterTitle", "我的头像");
                startActivity(intent);
            }
        });
        findViewById(R.id.rel_order).setOnClickListener(this);
        findViewById(R.id.rel_personal_info).setOnClickListener(this);
        if (ConfigTag.mAppType != 5) {
            findViewById(R.id.rel_check_work).setOnClickListener(this);
        }
        findViewById(R.id.rel_data).setOnClickListener(this);

        if(ConfigTag.mAppType != 6 && ConfigTag.mAppType != 7
                && ConfigTag.mAppType != 3 && ConfigTag.mAppType != 5) {
            mIvSign.setOnClickListener(this);
        }

        findViewById(R.id.rel_record).setOnClickListener(this);
        findViewById(R.id.rel_jifenId).setOnClickListener(this);
        findViewById(R.id.layout_coupon).setOnClickListener(this);
        if (ConfigTag.mAppType == 2 || ConfigTag.mAppType == 5) {
            findViewById(R.id.layout_wallet).setOnClickListener(this);
        }
        findViewById(R.id.layout_unionpay).setOnClickListener(this);

        // The existing comment covers the blocked Q&A and invoice rows; for the remaining types
        // this branch also wires the check-work manager, business-trip sign and foot rows.
        if (ConfigTag.mAppType == 3 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7 || ConfigTag.mAppType == 5) {//屏蔽问答、发票
        } else {
            findViewById(R.id.rel_ask).setOnClickListener(this);
            findViewById(R.id.layout_receipt).setOnClickListener(this);
            findViewById(R.id.rel_check_work_manager).setOnClickListener(this);
            findViewById(R.id.rel_chuchai_signed).setOnClickListener(this);
            mRlChailvFoot.setOnClickListener(this);
        }

        findViewById(R.id.rel_version).setOnClickListener(this);
        findViewById(R.id.rel_settings).setOnClickListener(this);
        newLoanLayout.setOnClickListener(this);
        domain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice changes the process-wide URLConfig.tgApiServer and domain_tag, not
                // just this screen. For example, picking index 2 sets tgApiServer to items[2] and
                // domain_tag to 2, so index 2 is preselected on the next open.
                new AlertDialog.Builder(MineActivity.this)
                        .setTitle("选择域名")
                        .setSingleChoiceItems(items, URLConfig.domain_tag, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                URLConfig.tgApiServer = items[which];
                                URLConfig.domain_tag = which;
                                domain.setText("当前域名："+URLConfig.tgApiServer);
                                Log.e("tagyuming","域名：" +URLConfig.tgApiServer);
                                dialog.dismiss();
                            }
                        }).show();
            }
        });

    }

    @Override
    protected void initData() {
        // Every contains() call below dereferences this list, so the launching intent has to carry
        // the "mSwitchList" extra.
        mSwitchList = getIntent().getStringArrayListExtra("mSwitchList");
        mEnterTitle = getIntent().getStringExtra("enterTitle");

        mLoginModel = (LoginModel) SPUtils.getModel(this);
        if (mLoginModel != null) {
            // Last name and first name are joined with no separator.
            mTvUserName.setText(mLoginModel.getLastname() + mLoginModel.getFirstname());
            // 根据性别设置头像
            if (mLoginModel.getSex().equals("0")) {
                // Sex "0" selects the male icon; any other value selects the female one.
                mIvAvatar.setImageResource(R.drawable.icon_male);
            } else {
                mIvAvatar.setImageResource(R.drawable.icon_female);
            }
            if (ConfigTag.mAppType == 5 || ConfigTag.mAppType == 7) {
                mTvMineTitle.setText("我的");
            }
            // The phone is shown for types outside 1, 2, 4, 8 and 9.
            if (ConfigTag.mAppType != 1 && ConfigTag.mAppType != 2 && ConfigTag.mAppType != 4 && ConfigTag.mAppType != 8
                    && ConfigTag.mAppType != 9) {
                mTvPhone.setText(mLoginModel.getCellphone());
            }
        }
        UmengUtil.onCreateEventStatistics(this, mEnterTitle);

        try {
            // versionName "2.3.1" is shown as "V2.3.1". If the lookup fails, the label keeps its
            // layout text and mCurrentVersion stays null.
            mCurrentVersion = getApplicationContext().getPackageManager().getPackageInfo(getApplicationContext().getPackageName(), 0).versionName;
            mTvVersion.setText("V" + mCurrentVersion);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The Q&A row and its line start hidden in the layout and are shown here for types outside
        // 3, 5, 6 and 7.
        if (ConfigTag.mAppType != 3 && ConfigTag.mAppType != 6 && ConfigTag.mAppType != 7 && ConfigTag.mAppType != 5) {
            findViewById(R.id.v_ask_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rel_ask).setVisibility(View.VISIBLE);
        }
        if (ConfigTag.mAppType != 3 && ConfigTag.mAppType != 6 && ConfigTag.mAppType != 7 && ConfigTag.mAppType != 5) {
            // 考勤
            if (mSwitchList.contains("Checkworkattendance")) {
                mRlCheckWork.setVisibility(View.VISIBLE);
                findViewById(R.id.v_rel_check_work_line).setVisibility(View.VISIBLE);
            } else {
                mRlCheckWork.setVisibility(View.GONE);
                findViewById(R.id.v_rel_check_work_line).setVisibility(View.GONE);
            }
            // 考勤统计
            if (mSwitchList.contains("Attendancemanagement")) {
                mRlCheckWorkManager.setVisibility(View.VISIBLE);
                findViewById(R.id.v_rel_check_work_manager_line).setVisibility(View.VISIBLE);
            } else {
                mRlCheckWorkManager.setVisibility(View.GONE);
                findViewById(R.id.v_rel_check_work_manager_line).setVisibility(View.GONE);
            }
            // 出差签到
            if (mSwitchList.contains("Signinonbusinesstrip")) {
                mRlChuchaiSign.setVisibility(View.VISIBLE);
                findViewById(R.id.v_chuchai_sign_line).setVisibility(View.VISIBLE);
            } else {
                mRlChuchaiSign.setVisibility(View.GONE);
                findViewById(R.id.v_chuchai_sign_line).setVisibility(View.GONE);
            }
        }

        // 我的优惠券
        if (mSwitchList.contains("Coupon")) {
            // Coupon is the one row toggled for every app type.
            mRlMyCoupon.setVisibility(View.VISIBLE);
            findViewById(R.id.v_mycoupon_line).setVisibility(View.VISIBLE);
        } else {
            mRlMyCoupon.setVisibility(View.GONE);
            findViewById(R.id.v_mycoupon_line).setVisibility(View.GONE);
        }

        if (ConfigTag.mAppType == 2 || ConfigTag.mAppType == 5) {
            // 我的钱包
            if (mSwitchList.contains("MyWallet")) {
                mRlMyWallet.setVisibility(View.VISIBLE);
                findViewById(R.id.v_wallet_line).setVisibility(View.VISIBLE);
            } else {
                mRlMyWallet.setVisibility(View.GONE);
                findViewById(R.id.v_wallet_line).setVisibility(View.GONE);
            }
        }

        // 新建报销
        if (mSwitchList.contains("Travelexpenses")) {
            // The "Travelexpenses" key controls the new-loan row.
            findViewById(R.id.v_new_loan_line).setVisibility(View.VISIBLE);
            newLoanLayout.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.v_new_loan_line).setVisibility(View.GONE);
            newLoanLayout.setVisibility(View.GONE);
        }

        if(ConfigTag.mAppType == 2){
            // 差旅轨迹
            if (mSwitchList.contains("AppTravelFootPrint")) {
                // When shown, the foot row's divider keeps its layout visibility; when hidden, the
                // divider is hidden too.
                mRlChailvFoot.setVisibility(View.VISIBLE);
            } else {
                mRlChailvFoot.setVisibility(View.GONE);
                findViewById(R.id.chailv_foot_line).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The factory builds a MinePresenter that is bound to this activity as its view.
     */
    @Override
    public Loader<TravelContract.MinePresenterInter> onCreateLoader(int id, Bundle args) {
        return new BasePresenterLoader<>(this, new PresenterFactory<TravelContract.MinePresenterInter>() {
            @Override
            public MinePresenter create() {
                return new MinePresenter(MineActivity.this);
            }
        });
    }

    @Override
    public void onLeft(View v) {
        super.onLeft(v);
        // Finishes after the base class has handled the left action.
        finish();
    }

    @Override
    public void jumpAnim() {
        // Slides the new screen in from the right while the current one leaves to the left.
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    @Override
    public void onClick(View v) {
        // Only the view id is passed on; the presenter decides what each id does.
        presenter.OnClick(v.getId());
    }

    @Override
    final protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return with request code 10010 and RESULT_OK calls installApp again with the id that
        // canInstall stored.
        if (requestCode == 10010 && resultCode == RESULT_OK) {
            UpdateUtil.installApp(this, mDownloadId);
        }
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
        // Null only if init never ran, and unregistering a receiver that was never registered
        // would throw.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    @Override
    public void canInstall(long id) {
        // The id is stored before installing so onActivityResult can reuse it.
        mDownloadId = id;
        UpdateUtil.installApp(this, mDownloadId);
    }

    /**
     * Returns true when the time since lastClickTime is between 0 and 1000 ms. Only a false result
     * moves lastClickTime, so the window counts from the last accepted tap: with an accepted tap
     * at 0, taps at 500 and 900 are rejected and a tap at 1100 is accepted. A negative gap, from a
     * clock set back, counts as a new tap. lastClickTime starts at construction, so taps in the
     * first second after creation are also rejected.
     */
    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        if (0 <= timeInterval && timeInterval <= 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested. Consuming the down event keeps it from reaching any view, so
        // no click can start from that gesture.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

}
