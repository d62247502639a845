/*
 * Robolectric tests for the profile screen. They cover which rows and profile details show for app
 * types 2 and 5, where each row leads, the domain picker, and the version check from its API
 * answer through download and install. start stores the login with the given switch list and extra
 * fields, and the api rule supplies version.tsv rows.
 */
package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.travel.view.*;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup1.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineActivityTest {

    @Rule
    public Sample api = new Sample();

    /**
     * The same switch list goes both into the store and into the Intent extra, so the screen sees
     * one list either way.
     */
    private MineActivity start(String[] switchList, String... fields) throws Exception {
        Sample.store(switchList, fields);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MineActivity.class)
                .putStringArrayListExtra("mSwitchList", new ArrayList<>(Arrays.asList(switchList)))
                .putExtra("enterTitle", "我的");
        return Robolectric.buildActivity(MineActivity.class, intent).setup().get();
    }

    /**
     * Reads back the drawable resource the avatar was created from, which tells the male icon from
     * the female one.
     */
    private int avatar(Activity activity) {
        return shadowOf(((ImageView) activity.findViewById(R.id.image_mine)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void type2ShowsTheProfileAndRowsAndEachRowOpensItsPage() throws Exception {
        MineActivity activity = start(new String[]{"Coupon", "Checkworkattendance", "Signinonbusinesstrip", "AppTravelFootPrint"});
        assertEquals("张三", Sample.text(activity, R.id.text_name));
        assertEquals(R.drawable.icon_male, avatar(activity));
        assertEquals("V1.0.0", Sample.text(activity, R.id.text_version));
        Sample.assertVisibility(activity, View.VISIBLE, R.id.layout_coupon, R.id.v_mycoupon_line, R.id.rel_check_work,
                R.id.v_rel_check_work_line, R.id.rel_chuchai_signed, R.id.v_chuchai_sign_line, R.id.rel_chailv_foot,
                R.id.rel_ask, R.id.v_ask_line, R.id.image_message);
        Sample.assertVisibility(activity, View.GONE, R.id.rel_check_work_manager, R.id.v_rel_check_work_manager_line,
                R.id.layout_wallet, R.id.v_wallet_line, R.id.layout_new_loan, R.id.v_new_loan_line);

        // The list includes rows asserted hidden just above, such as layout_wallet and
        // layout_new_loan, so they are clicked while hidden.
        Sample.assertOpensPages(activity, R.id.image_message, R.id.rel_order_check, R.id.rel_order, R.id.rel_personal_info,
                R.id.rel_check_work, R.id.rel_data, R.id.iv_sign_mine, R.id.rel_record, R.id.rel_jifenId, R.id.layout_coupon,
                R.id.layout_wallet, R.id.layout_unionpay, R.id.rel_ask, R.id.layout_receipt, R.id.rel_check_work_manager,
                R.id.rel_chuchai_signed, R.id.rel_chailv_foot, R.id.layout_new_loan);
        activity.findViewById(R.id.rel_settings).performClick();
        Intent settings = Sample.next(activity, NewSettingsActivity.class);
        assertEquals("设置", settings.getStringExtra("enterTitle"));
        activity.findViewById(R.id.rel_mine_logo).performClick();
        assertEquals(URLConfig.PersonalCenter, shadowOf(activity).getNextStartedActivity().getStringExtra("startUrl"));

        // URLConfig fields are static and outlive this test, so the server and tag are saved here
        // and restored after the checks.
        String h5Server = URLConfig.tgApiServer;
        activity.findViewById(R.id.domain).performClick();
        // Item 2 of the domain list selects the test domain. It is written into tgApiServer and
        // domain_tag at once and shown on the row.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals("当前域名：https://apptest.travel.example", Sample.text(activity, R.id.domain));
        assertEquals("https://apptest.travel.example", URLConfig.tgApiServer);
        assertEquals(2, URLConfig.domain_tag);
        URLConfig.tgApiServer = h5Server;
        URLConfig.domain_tag = 0;
        activity.findViewById(R.id.rlback).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void type5ShowsPhoneTitleAndWallet() throws Exception {
        ConfigTag.mAppType = 5;
        // sex 1 selects the female avatar; type 5 also shows the phone and the 我的 title and hides
        // back.
        MineActivity activity = start(new String[]{"MyWallet"}, "sex", "1");
        assertEquals(R.drawable.icon_female, avatar(activity));
        assertEquals("13800000000", Sample.text(activity, R.id.tv_phone));
        assertEquals("我的", Sample.text(activity, R.id.tv_mine_title));
        Sample.assertVisibility(activity, View.GONE, R.id.rlback, R.id.layout_coupon, R.id.layout_new_loan);
        Sample.assertVisibility(activity, View.VISIBLE, R.id.layout_wallet, R.id.v_wallet_line);
        Sample.assertOpensPages(activity, R.id.rl_layout_main_anim_new_menu_meeting, R.id.layout_coupon, R.id.layout_wallet);
    }

    @Test
    public void aNewerVersionIsDownloadedAndInstalled() throws Exception {
        // 1.0.10 against the shown V1.0.0 counts as newer, so a dialog offers the update.
        api.records("version.tsv", "1.0.10\thttp://downloads.travel.example/app-1.0.10.apk");
        MineActivity activity = start(new String[0]);
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Confirming enqueues the apk URL with the DownloadManager, which the query below reads
        // back.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        DownloadManager downloadManager = activity.getSystemService(DownloadManager.class);
        Cursor cursor = downloadManager.query(new DownloadManager.Query());
        assertTrue(cursor.moveToFirst());
        assertEquals("http://downloads.travel.example/app-1.0.10.apk", cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_URI)));
        long id = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_ID));
        // Marking the request successful gives the completion broadcast below a finished download
        // to act on.
        shadowOf(shadowOf(downloadManager).getRequest(id)).setStatus(DownloadManager.STATUS_SUCCESSFUL);

        // the download finishes: first the permission to install unknown apps is asked for
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(false);
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivityForResult returns the Intent with its request code, which
        // receiveResult needs to route the answer to onActivityResult.
        ShadowActivity.IntentForResult permission = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, permission.intent.getAction());
        assertEquals(10010, permission.requestCode);
        // Allowing installs before returning RESULT_OK lets the result handler go straight on to
        // the install.
        shadowOf(activity.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(activity).receiveResult(permission.intent, Activity.RESULT_OK, null);
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install Intent points at the download by its id, with the apk MIME type so a package
        // installer handles it.
        assertTrue(install.getData().toString().endsWith("/" + id));
    }

    @Test
    public void theSameVersionOrAFailedCheckIsToasted() throws Exception {
        MineActivity activity = start(new String[0]);
        // With no version.tsv rows there is nothing to compare, which toasts 暂无版本信息. A row equal
        // to the shown version then gives 已是最新版本.
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("暂无版本信息", ShadowToast.getTextOfLatestToast());
        api.records("version.tsv", "1.0.0\thttp://downloads.travel.example/app-1.0.0.apk");
        activity.findViewById(R.id.rel_version).performClick();
        Sample.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // Neither answer opened the update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}
