/*
 * Shows one of several agreement texts, picked by the "toFlag" extra given to
 * opeHMServiceProtocalActivity. On each resume it sets the title and back area from the flag and
 * asks ServiceProtocolPresenter for the text; the result comes back as EventBus events handled by
 * serviceProtocolSuccess or serviceProtocolFail. On success the HTML is rendered, and for every
 * flag but the disclaimer a button steps down the text and closes the screen once the end is
 * reached. Back is blocked except for the disclaimer. The bus registration made in createView is
 * undone in onDestroy.
 */
package com.example.tripggroup.travel.view;

import android.content.Context;
import android.content.Intent;
import android.content.Loader;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.tripggroup.base.loader.BasePresenterLoader;
import com.example.tripggroup.base.loader.PresenterFactory;
import com.example.tripggroup.base.view.BaseActivity;
import com.example.tripggroup.common.toast.ToaskUtils;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.travel.contract.TravelContract;
import com.example.tripggroup.travel.presenter.ServiceProtocolPresenter;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//用户协议
public class HMServiceProtocalActivity extends BaseActivity<TravelContract.ServiceProtocolViewInter,TravelContract.ServiceProtocolPresenterInter> implements TravelContract.ServiceProtocolViewInter{

    private RelativeLayout mRlBack; //返回键的控件
    private TextView mTvServiceContent;
    private TextView mTvNext;
    private ScrollView mScrollView;
    private TextView mTvTitle;
    /**
     * Read from the launching intent in onResume and compared with equals in the key, success and
     * resume code, so the intent must carry "toFlag".
     */
    private String mToFlag;
    /**
     * Scroll step for the button; 0 until content arrives in initData(String), so taps before that
     * scroll nothing.
     */
    private int mWindowHeight;
    @Override
    protected void createView(@Nullable Bundle savedInstanceState) {
        setContentView(R.layout.activity_service_protocal);
        // Registered before the fetch in onResume so the result events are received; the handlers
        // run on the posting thread.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void init() {
        mRlBack = findViewById(R.id.rlback);
        mTvNext = findViewById(R.id.tv_next);
        mTvTitle = findViewById(R.id.title_text_company);

        mScrollView = findViewById(R.id.sv_activity_service_protocal);
        mTvServiceContent = findViewById(R.id.tv_activity_service_protocal_content);
    }

    @Override
    protected void initEvent() {
        mRlBack.setOnClickListener(new View.OnClickListener() {  //返回键监听事件
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button text doubles as state: "下一步" scrolls down one display height, and
                // "已阅读并同意" closes the screen. The text changes when the scroll listener
                // reaches the bottom, or on a tap when nothing is left to scroll.
                if (mTvNext.getText().toString().equals("下一步")) {
                    // Remaining scroll is text height minus viewport height. Example: text 3000 px
                    // and viewport 1200 px step down while scrollY is below 1800; at 1800 the
                    // label changes to agree.
                    if (mScrollView.getScrollY() < (mTvServiceContent.getHeight() - mScrollView.getHeight())) {
                        mScrollView.smoothScrollBy(0, mWindowHeight);
                    } else {
                        mTvNext.setText("已阅读并同意");
                    }
                } else if (mTvNext.getText().equals("已阅读并同意")) {
                    finish();
                }
            }
        });

        // The scroll listener needs API 23; below that the button switches to the agree label on
        // a tap at the bottom.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Exact-bottom test: with a 3000 px child and a 1200 px viewport it fires at scrollY
            // 1800. Once set, the label never goes back to "下一步".
            mScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    int contentHeight = mScrollView.getChildAt(0).getMeasuredHeight();
                    if (v.getScrollY() + v.getHeight() == contentHeight) {
                        mTvNext.setText("已阅读并同意");
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {
        mTvServiceContent.setMovementMethod(ScrollingMovementMethod.getInstance());
    }
    /**
     * Receives the fetched HTML, takes the full display height as the button's scroll step,
     * renders the markup and resets the TextView's own scroll to the top.
     */
    private void initData(String content) {
        mWindowHeight = getWindowManager().getDefaultDisplay().getHeight();
        mTvServiceContent.setText(Html.fromHtml(content));
        mTvServiceContent.scrollTo(0, 0);
    }

    /**
     * 服务协议及免责声明
     */

    @Override
    protected void onResume() {
        super.onResume();
        // Because this runs on every resume, the title is reapplied and the text fetched again
        // each time; a flag outside the four known values keeps the layout's title and back
        // visibility but is still fetched.
        mToFlag = getIntent().getStringExtra("toFlag");
        if (mToFlag.equals("免责声明")) {
            mRlBack.setVisibility(View.VISIBLE);
            mTvTitle.setText("免责声明");
        } else if (mToFlag.equals("用户服务协议")) {
            mTvTitle.setText("用户服务协议");
            mRlBack.setVisibility(View.GONE);
        } else if(mToFlag.equals("隐私政策")){//隐私政策
            mTvTitle.setText("隐私政策");
            mRlBack.setVisibility(View.GONE);
        } else if(mToFlag.equals("用户协议及隐私政策")){//隐私政策
            mTvTitle.setText("用户协议及隐私政策");
            mRlBack.setVisibility(View.GONE);
        }

        //判断是什么协议
        presenter.serviceProtocol(HMServiceProtocalActivity.this, mToFlag);
    }
    //屏蔽返回键
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // 判断keycode
        if (mToFlag.equals("免责声明")) {
            // Only the disclaimer keeps normal Back handling. For the other agreements Back is
            // consumed, so the agree button, or the back area after a failure, is the way out.
            return super.dispatchKeyEvent(event);
        }else {
            // Consumes Back for the non-disclaimer flags.
            if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                // 不做任何处理
                return true;
            } else {
                // 其它事件正常处理
                return super.dispatchKeyEvent(event);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Renders the fetched text; the disclaimer hides the button because its back area is already
     * visible, while the other flags must use the button to leave.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void serviceProtocolSuccess(InitSwitchEvent.serviceProtocolSuccess serviceProtocolSuccess){
        dismissProgressDialog();
        initData(serviceProtocolSuccess.getmServiceContent());
        if(mToFlag.equals("免责声明")){
            mTvNext.setVisibility(View.GONE);
        }else{
            mTvNext.setVisibility(View.VISIBLE);
        }
    }
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void serviceProtocolFail(InitSwitchEvent.serviceProtocolFail serviceProtocolFail){
        dismissProgressDialog();
        ToaskUtils.showToast(serviceProtocolFail.getmErrorMessage());
        // On failure the button is hidden for every flag, and the back area shown to leave by.
        mTvNext.setVisibility(View.GONE);
        mRlBack.setVisibility(View.VISIBLE);
    }

    /**
     * Launch helper; toFlag should be one of the four titles handled in onResume for the title and
     * back area to be set.
     */
    public static void opeHMServiceProtocalActivity(Context context,String toFlag){
        Intent intent = new Intent(context,HMServiceProtocalActivity.class);
        intent.putExtra("toFlag",toFlag);
        context.startActivity(intent);
    }

    @Override
    public void jumpAnim() {
        overridePendingTransition(R.anim.anim_right_in, R.anim.anim_left_out);
    }

    @Override
    public Loader<TravelContract.ServiceProtocolPresenterInter> onCreateLoader(int id, Bundle args) {
        return new BasePresenterLoader<>(this, new PresenterFactory<TravelContract.ServiceProtocolPresenterInter>() {
            @Override
            public TravelContract.ServiceProtocolPresenterInter create() {
                // The presenter is built without a view reference; results come back only through
                // the EventBus events above.
                return new ServiceProtocolPresenter();
            }
        });
    }
}
