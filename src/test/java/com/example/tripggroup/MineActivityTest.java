package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.travel.view.MineActivity;
import com.example.tripggroup.travel.view.NewSettingsActivity;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup1.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import travelapi.TravelApiServer;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    private File records;
    private TravelApiServer server;
    private final String h5Server = URLConfig.tgApiServer;

    @Before
    public void setUp() throws Exception {
        records = folder.getRoot();
        server = new TravelApiServer(records, 0);
        URLConfig.apiServer = server.getAddress();
    }

    @After
    public void tearDown() {
        server.stop();
        ConfigTag.mAppType = 2;
        URLConfig.tgApiServer = h5Server;
        URLConfig.domain_tag = 0;
    }

    private MineActivity start(String[] switchList, String... fields) throws Exception {
        Sample.store(RuntimeEnvironment.getApplication(), switchList, fields);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)
                .putStringArrayListExtra("mSwitchList", new ArrayList<>(Arrays.asList(switchList)))
                .putExtra("enterTitle", "我的");
        return Robolectric.buildActivity(MineActivity.class, intent).setup().get();
    }

    private void assertVisibility(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void type2ShowsTheProfileAndRowsAndEachRowOpensItsPage() throws Exception {
        MineActivity activity = start(new String[]{"Coupon", "Checkworkattendance", "Signinonbusinesstrip", "AppTravelFootPrint"});
        assertEquals("张三", ((TextView) activity.findViewById(R.id.text_name)).getText().toString());
        assertEquals(R.drawable.icon_male, shadowOf(((ImageView) activity.findViewById(R.id.image_mine)).getDrawable()).getCreatedFromResId());
        assertEquals("V1.0.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        assertVisibility(activity, View.VISIBLE, R.id.layout_coupon, R.id.v_mycoupon_line, R.id.rel_check_work,
                R.id.v_rel_check_work_line, R.id.rel_chuchai_signed, R.id.v_chuchai_sign_line, R.id.rel_chailv_foot,
                R.id.rel_ask, R.id.v_ask_line, R.id.image_message);
        assertVisibility(activity, View.GONE, R.id.rel_check_work_manager, R.id.v_rel_check_work_manager_line,
                R.id.layout_wallet, R.id.v_wallet_line, R.id.layout_new_loan, R.id.v_new_loan_line);
        assertTrue(MobclickAgent.events.contains("page_create:我的"));

        Sample.assertOpensPages(activity, R.id.image_message, R.id.rel_order_check, R.id.rel_order, R.id.rel_personal_info,
                R.id.rel_check_work, R.id.rel_data, R.id.iv_sign_mine, R.id.rel_record, R.id.rel_jifenId, R.id.layout_coupon,
                R.id.layout_wallet, R.id.layout_unionpay, R.id.rel_ask, R.id.layout_receipt, R.id.rel_check_work_manager,
                R.id.rel_chuchai_signed, R.id.rel_chailv_foot, R.id.layout_new_loan);
        activity.findViewById(R.id.rel_settings).performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewSettingsActivity.class.getName(), settings.getComponent().getClassName());
        assertEquals("设置", settings.getStringExtra("enterTitle"));
        activity.findViewById(R.id.rel_mine_logo).performClick();
        assertEquals(URLConfig.PersonalCenter, shadowOf(activity).getNextStartedActivity().getStringExtra("startUrl"));
        activity.findViewById(R.id.rlback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void type5ShowsPhoneTitleAndWallet() throws Exception {
        ConfigTag.mAppType = 5;
        MineActivity activity = start(new String[]{"MyWallet"}, "sex", "1");
        assertEquals(R.drawable.icon_female, shadowOf(((ImageView) activity.findViewById(R.id.image_mine)).getDrawable()).getCreatedFromResId());
        assertEquals("13800000000", ((TextView) activity.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("我的", ((TextView) activity.findViewById(R.id.tv_mine_title)).getText().toString());
        assertVisibility(activity, View.GONE, R.id.rlback, R.id.layout_coupon, R.id.layout_new_loan);
        assertVisibility(activity, View.VISIBLE, R.id.layout_wallet, R.id.v_wallet_line);
        Sample.assertOpensPages(activity, R.id.rl_layout_main_anim_new_menu_meeting, R.id.layout_coupon);
    }

    @Test
    public void theDomainDialogSwitchesTheH5Server() throws Exception {
        MineActivity activity = start(new String[0]);
        TextView domain = activity.findViewById(R.id.domain);
        domain.performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("https://apptest.travel.example", URLConfig.tgApiServer);
        assertEquals(2, URLConfig.domain_tag);
        assertEquals("当前域名：https://apptest.travel.example", domain.getText().toString());
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        Sample.records(records, "version.tsv", "1.0.10\thttp://downloads.travel.example/app-1.0.10.apk");
        MineActivity activity = start(new String[0]);
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        DownloadManager downloadManager = activity.getSystemService(DownloadManager.class);
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        assertEquals("http://downloads.travel.example/app-1.0.10.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        ShadowDownloadManager shadowDownloadManager = shadowOf(downloadManager);
        shadowOf(shadowDownloadManager.getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the download finishes: first the permission to install unknown apps is asked for
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.intent.getAction());
        assertEquals(10010, permission.requestCode);
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(install.getData().toString().endsWith("/" + id));
    }

    @Test
    public void theSameVersionOrAFailedCheckIsToasted() throws Exception {
        MineActivity activity = start(new String[0]);
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast());
        Sample.records(records, "version.tsv", "1.0.0\thttp://downloads.travel.example/app-1.0.0.apk");
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog() != null);
    }
}
