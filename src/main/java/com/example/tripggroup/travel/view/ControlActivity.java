/*
 * Builds a travel-management menu screen whose layout, header and visible rows depend on
 * ConfigTag.mAppType and on the enabled-service keys that SPUtils has saved for the logged-in
 * user. init looks up views, initEvent wires them, and initData sets their visibility; each method
 * repeats the same app-type tests, so the three must stay in step. Every row tap is forwarded by
 * view id to the presenter built in onCreateLoader. The presenter reports badge counts back
 * through the update…Drawable callbacks, which onResume triggers for app types 2 and 5. A touch
 * filter drops any press that comes within a second of the last accepted one.
 */
package com.example.tripggroup.travel.view;

import android.content.Intent;
import android.content.Loader;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.tripggroup.base.loader.BasePresenterLoader;
import com.example.tripggroup.base.loader.PresenterFactory;
import com.example.tripggroup.base.view.BaseActivity;
import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.common.tools.UmengUtil;
import com.example.tripggroup.common.view.TitleView;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.travel.contract.TravelContract;
import com.example.tripggroup.travel.presenter.ControlPresenter;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup1.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 差旅管控页面
 */
public class ControlActivity  extends BaseActivity<TravelContract.ControlViewInter,TravelContract.ControlPresenterInter>
        implements TravelContract.ControlViewInter,View.OnClickListener{

    private TitleView titleView;
    private ImageView mIvMessage;
    private TextView employee_manage_red;
    private TextView text_check_sign;
    private RelativeLayout mRlBack;
    private TextView mCompanyName;
    /**
     * Starts as an empty list, so when no login model is stored every contains check in initData
     * is false and each switch-gated row is hidden.
     */
    private List<String> mSwitchList = new ArrayList<>();
    /**
     * Page name passed to the Umeng open, resume and pause statistics calls.
     */
    private String mEnterTitle;
    /**
     * userName and companyID are the arguments for the badge requests in onResume; they stay null
     * when no login model is stored.
     */
    private String userName;
    private String companyID;

    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        // App types 3, 5, 6 and 7 get the clex layout; init, initEvent and initData repeat this
        // four-type test to decide which views to look up.
        if(ConfigTag.mAppType == 3 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7){
            setContentView(R.layout.layout_clex_travel_manage);
        }else{
            setContentView(R.layout.layout_travel_manage);
        }

    }

    @Override
    protected void init() {
        mRlBack = findViewById(R.id.left_lay);
        // Empty branch on purpose: for these types titleView and mIvMessage stay null, so later
        // code touches them only inside the matching else branches.
        if(ConfigTag.mAppType == 3 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7){
        }else{
            titleView = (TitleView) findViewById(R.id.titleview);
            mIvMessage = (ImageView) findViewById(R.id.image_message);
        }
        // Only types 5 and 7 hide the back area; every other type shows it.
        if(ConfigTag.mAppType == 5 || ConfigTag.mAppType == 7){
            mRlBack.setVisibility(View.GONE);
        }else{
            mRlBack.setVisibility(View.VISIBLE);
        }
        mCompanyName = findViewById(R.id.company_name);
        text_check_sign = findViewById(R.id.text_check_sign);
        employee_manage_red = findViewById(R.id.employee_manage_red);
    }

    @Override
    protected void initEvent() {
        // The back area closes the screen, as onLeft does for the title bar's left action.
        mRlBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Each row sends its id through onClick to presenter.OnClick; what a tap opens is decided
        // there, not here.
        findViewById(R.id.rel_approval).setOnClickListener(this); //审批
        findViewById(R.id.rel_wipe).setOnClickListener(this);
        findViewById(R.id.rel_approval_check).setOnClickListener(this); //审批查询
        findViewById(R.id.rel_out_apply).setOnClickListener(this); //超标准申请
        findViewById(R.id.rel_out_approval).setOnClickListener(this);//超标准审批
        findViewById(R.id.rel_standard).setOnClickListener(this); //开启标准
        findViewById(R.id.rel_map).setOnClickListener(this);//地图差旅
        findViewById(R.id.rel_depart).setOnClickListener(this); //部门管理
        findViewById(R.id.rel_position).setOnClickListener(this); //职位管理
        findViewById(R.id.rel_staff).setOnClickListener(this); //员工管理

        // Check-work, business-trip sign-in and receipt rows are wired only for the clex-layout
        // types; the other types wire the message icon instead.
        if(ConfigTag.mAppType == 3 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7){
            findViewById(R.id.rel_check_work_manager).setOnClickListener(this);
            findViewById(R.id.rel_chuchai_signed).setOnClickListener(this);
            findViewById(R.id.layout_receipt).setOnClickListener(this);
        }else{
            mIvMessage.setOnClickListener(this);
        }
        if(ConfigTag.mAppType == 1||ConfigTag.mAppType == 2||ConfigTag.mAppType == 5){
            findViewById(R.id.rel_clxc).setOnClickListener(this); //差旅信息
            findViewById(R.id.share).setOnClickListener(this); //分享
            findViewById(R.id.rel_share).setOnClickListener(this); //分享
        }

    }

    @Override
    protected void initData() {
        // When SPUtils has no saved login model, the whole block below is skipped, so the title,
        // identity and company name are left unset.
        LoginModel loginModel = (LoginModel) SPUtils.getModel(ControlActivity.this);
        if(loginModel!=null){
            //获取开通的服务项
            String companyId = loginModel.getId();
            String userName = loginModel.getUsername();
            // The saved switch list is keyed by the login id and username; note that companyID
            // below comes from getCompany_id, not from getId.
            mSwitchList = SPUtils.getSwitchListData(ControlActivity.this,companyId,userName);
            // For the clex-layout types the title is fixed and identity comes from the login
            // model; the other types read "enterTitle", "userName" and "companyID" from the
            // launching intent.
            if(ConfigTag.mAppType == 3 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7){
                mEnterTitle = "差旅管控";
                this.userName = loginModel.getUsername();
                this.companyID = loginModel.getCompany_id();
            }else{
                Intent intent = getIntent();
                mEnterTitle = intent.getStringExtra("enterTitle");
                this.userName = intent.getStringExtra("userName");
                this.companyID = intent.getStringExtra("companyID");
            }
            // Each feature toggles its row and its divider line together, so no divider is left
            // showing without its row.
            if(ConfigTag.mAppType == 3 || ConfigTag.mAppType == 5 || ConfigTag.mAppType == 6 || ConfigTag.mAppType == 7){
                if(mSwitchList.contains("Attendancemanagement")){
                    findViewById(R.id.rel_check_work_manager).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_check_work_line).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.rel_check_work_manager).setVisibility(View.GONE);
                    findViewById(R.id.v_check_work_line).setVisibility(View.GONE);
                }
                if(mSwitchList.contains("Signinonbusinesstrip")){
                    findViewById(R.id.rel_chuchai_signed).setVisibility(View.VISIBLE);
                    findViewById(R.id.v_chuchai_sign_line).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.rel_chuchai_signed).setVisibility(View.GONE);
                    findViewById(R.id.v_chuchai_sign_line).setVisibility(View.GONE);
                }
            }else{
                titleView.setText_title("差旅管控");
            }

            UmengUtil.onCreateEventStatistics(ControlActivity.this,mEnterTitle);
            // The map row is gated by "Travelontheroad" only for types 2 and 5; other types keep
            // its layout default.
            if(ConfigTag.mAppType == 2||ConfigTag.mAppType == 5){
                if(mSwitchList.contains("Travelontheroad")){
                    findViewById(R.id.rel_map).setVisibility(View.VISIBLE);
                    findViewById(R.id.map_line).setVisibility(View.VISIBLE);
                }else{
                    findViewById(R.id.rel_map).setVisibility(View.GONE);
                    findViewById(R.id.map_line).setVisibility(View.GONE);
                }

            }
            // Prefers the customer's full name and falls back to the company name when the full
            // name is null or empty.
            if(!TextUtils.isEmpty(loginModel.getCustomer_fullName())){
                mCompanyName.setText(loginModel.getCustomer_fullName());
            }else{
                mCompanyName.setText(loginModel.getCompany_name());
            }
        }
        if(ConfigTag.mAppType == 1||ConfigTag.mAppType == 2||ConfigTag.mAppType == 5){
            // Both keys are required: a list holding only "IntelligentVoice" hides this row.
            if(mSwitchList.contains("IntelligentVoice") && mSwitchList.contains("Traveljourney")){
                findViewById(R.id.rel_clxc).setVisibility(View.VISIBLE);
                findViewById(R.id.v_clxc_line).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.rel_clxc).setVisibility(View.GONE);
                findViewById(R.id.v_clxc_line).setVisibility(View.GONE);
            }
        }
        // Position, staff, department and over-standard application rows each follow their own
        // switch key, row and divider together.
        if(mSwitchList.contains("Jobmanagement")){
            findViewById(R.id.rel_position).setVisibility(View.VISIBLE);
            findViewById(R.id.v_rel_position_line).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.rel_position).setVisibility(View.GONE);
            findViewById(R.id.v_rel_position_line).setVisibility(View.GONE);
        }
        if(mSwitchList.contains("Staffmanagement")){
            findViewById(R.id.rel_staff).setVisibility(View.VISIBLE);
            findViewById(R.id.v_rel_staff_line).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.rel_staff).setVisibility(View.GONE);
            findViewById(R.id.v_rel_staff_line).setVisibility(View.GONE);
        }
        if(mSwitchList.contains("Departmentmanagement")){
            findViewById(R.id.rel_depart).setVisibility(View.VISIBLE);
            findViewById(R.id.v_rel_depart_line).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.rel_depart).setVisibility(View.GONE);
            findViewById(R.id.v_rel_depart_line).setVisibility(View.GONE);
        }
        if(mSwitchList.contains("Excessiveapplication")){
            findViewById(R.id.rel_out_apply).setVisibility(View.VISIBLE);
            findViewById(R.id.v_out_apply_line).setVisibility(View.VISIBLE);
        }else{
            findViewById(R.id.rel_out_apply).setVisibility(View.GONE);
            findViewById(R.id.v_out_apply_line).setVisibility(View.GONE);
        }
        if(mSwitchList.contains("Excessiveapproval")){
            findViewById(R.id.rel_out_approval).setVisibility(View.GONE);
            findViewById(R.id.v_out_approval).setVisibility(View.GONE);
        }else{
            findViewById(R.id.rel_out_approval).setVisibility(View.GONE);
            findViewById(R.id.v_out_approval).setVisibility(View.GONE);
        }

        // Share rows are forced visible for types 1, 2 and 5 without any switch check.
        if(ConfigTag.mAppType == 1||ConfigTag.mAppType == 2||ConfigTag.mAppType == 5){
            findViewById(R.id.v_share_line).setVisibility(View.VISIBLE);
            findViewById(R.id.rel_share).setVisibility(View.VISIBLE);
            findViewById(R.id.share).setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onLeft(View view) {
        super.onLeft(view);
        finish();
    }

    /**
     * Slide-in transition used when the screen is entered.
     */
    @Override
    public void jumpAnim() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    /**
     * Employee badge callback from the presenter; for app type 5 it also posts travelRedEvent
     * tagged "0", the tag the employee callbacks use, while the approval callbacks use "1".
     */
    @Override
    public void updateEmployeeRedSuccessDrawable(String count) {
        if(ConfigTag.mAppType == 5){
            EventBus.getDefault().post(new InitSwitchEvent.travelRedEvent("0"));
        }
        employee_manage_red.setVisibility(View.VISIBLE);
        // count must be a decimal integer string, or parseInt throws NumberFormatException. Counts
        // above 99 show as "99+".
        if(Integer.parseInt(count) > 99){
            employee_manage_red.setText("99+");
        }else{
            employee_manage_red.setText(count);
        }

    }

    /**
     * An empty message means no pending count: the badge is hidden, and type 5 posts
     * travelNoRedEvent("0"). Any other message is shown as a long toast and the badge is left as
     * it was. message must not be null.
     */
    @Override
    public void updateEmployeeRedFailDrawable(String message) {
        if(message.equals("")){
            if(ConfigTag.mAppType == 5){
                EventBus.getDefault().post(new InitSwitchEvent.travelNoRedEvent("0"));
            }
            employee_manage_red.setVisibility(View.GONE);
        }else{
            Toast.makeText(ControlActivity.this,message,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Approval badge callback, same pattern as the employee one but posting the "1" tag for type
     * 5.
     */
    @Override
    public void updateApproveRedSuccessDrawable(String count) {
        if(ConfigTag.mAppType == 5){
            EventBus.getDefault().post(new InitSwitchEvent.travelRedEvent("1"));
        }
        text_check_sign.setVisibility(View.VISIBLE);
        // Parsing rules as in the employee badge: "100" shows "99+" and "99" shows "99"; a
        // non-numeric count throws NumberFormatException.
        if(Integer.parseInt(count) > 99){
            text_check_sign.setText("99+");
        }else{
            text_check_sign.setText(count);
        }
    }

    @Override
    public void updateApproveRedFailDrawable(String message) {
        if(message.equals("")){
            if(ConfigTag.mAppType == 5){
                EventBus.getDefault().post(new InitSwitchEvent.travelNoRedEvent("1"));
            }
            text_check_sign.setVisibility(View.GONE);
        }else{
            Toast.makeText(ControlActivity.this,message,Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Gives BasePresenterLoader a factory that builds a ControlPresenter with this activity as its
     * view.
     */
    @Override
    public Loader<TravelContract.ControlPresenterInter> onCreateLoader(int id, Bundle args) {
        return new BasePresenterLoader<>(this, new PresenterFactory<TravelContract.ControlPresenterInter>() {
            @Override
            public ControlPresenter create() {
                return new ControlPresenter(ControlActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v) {
        presenter.OnClick(v.getId());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so the badge counts are requested again each time,
        // for types 2 and 5 only.
        UmengUtil.onReumeEventStatistics(ControlActivity.this,mEnterTitle);
        if(ConfigTag.mAppType == 2||ConfigTag.mAppType == 5){
            presenter.getEmployeeRed(companyID);
            presenter.getApproveRed(userName,companyID);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.onPauseEventStatistics(ControlActivity.this,mEnterTitle);
    }

    //------------------------------------防止按钮重复点击--------------------------------
    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的时间间隔
    /**
     * Starts at construction time, so a press within the first second after the activity is
     * created is also dropped.
     */
    private long lastClickTime = System.currentTimeMillis(); //上次点击的时间

    /**
     * Measures from the last accepted press, because lastClickTime only moves when a press passes.
     * Example: last accepted at 5000 ms, a press at 5600 gives 600, which is dropped; a press at
     * 6200 gives 1200, which passes and sets lastClickTime to 6200. A negative interval counts as
     * not fast.
     */
    private boolean isFastDoubleClick() {  //判断是否是快速点击
        long time = System.currentTimeMillis();
        long timeInterval = time - lastClickTime;
        if (0 <= timeInterval && timeInterval <= FAST_CLICK_DELAY_TIME) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is filtered; consuming it here keeps the down from reaching any view on
        // the screen, including scrolling views, while later move and up events are still
        // dispatched.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isFastDoubleClick()) {
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
