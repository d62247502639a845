/*
 * Tests the settings screen: cache clearing with its size label and confirm dialog, the three
 * agreement rows and both ways back, and the hidden user-info dialog. Each test builds a fresh
 * screen with start, so the first label reads the cache as it stands at creation.
 */
package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import com.example.tripggroup.travel.view.*;
import com.example.tripggroup1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class NewSettingsActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private NewSettingsActivity start() {
        return Robolectric.buildActivity(NewSettingsActivity.class, new Intent().putExtra("enterTitle", "设置")).setup().get();
    }

    @Test
    public void cleanCacheClearsTheDatabasesThenTheCacheOnConfirm() throws Exception {
        // 2048 bytes gives the label's 2KB; the database is there to show that the click on the
        // row already removes it.
        File cached = new File(app.getCacheDir(), "page.cache");
        Files.write(cached.toPath(), new byte[2048]);
        app.openOrCreateDatabase("trip.db", 0, null).close();
        NewSettingsActivity activity = start();
        TextView label = activity.findViewById(R.id.text_clean);
        assertEquals("清理缓存 (2KB)", label.getText().toString());

        activity.findViewById(R.id.rel_clean).performClick();
        // Databases are deleted on the click itself, before either dialog button is pressed.
        assertEquals(0, app.databaseList().length);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除本地缓存：2KB", shadowOf(dialog).getMessage().toString());
        // Cancelling closes the dialog and leaves the cache file.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(cached.exists());

        activity.findViewById(R.id.rel_clean).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(cached.exists());
        // After deletion the label is rewritten, now showing 0KB.
        assertEquals("清理缓存(0KB)", label.getText().toString());
    }

    @Test
    public void agreementRowsOpenTheAgreementPageAndBackFinishes() {
        NewSettingsActivity activity = start();
        int[] rows = {R.id.rel_service_protocal1, R.id.rel_service_protocal2, R.id.rel_free_statement};
        // Rows and flags are paired by index: the i-th row must start the agreement page with the
        // i-th name.
        String[] flags = {"用户服务协议", "隐私政策", "免责声明"};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            Intent page = Sample.next(activity, HMServiceProtocalActivity.class);
            assertEquals(flags[i], page.getStringExtra("toFlag"));
        }
        activity.findViewById(R.id.rlback).performClick();
        assertTrue(activity.isFinishing());
        NewSettingsActivity other = start();
        // A second screen covers the hardware back key path, since the first is already finishing.
        other.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(other.isFinishing());
    }

    @Test
    public void theThirdTapOnTheInfoRowShowsTheUserInfo() throws Exception {
        Sample.store(new String[]{"Coupon", "MyWallet"});
        NewSettingsActivity activity = start();
        // In two rounds, two taps leave the dialog count at 0 and then 1, so only each third tap
        // opens it and counting starts over after it.
        for (int shown = 0; shown < 2; shown++) {
            activity.findViewById(R.id.rel_show_user_info).performClick();
            activity.findViewById(R.id.rel_show_user_info).performClick();
            assertEquals(shown, ShadowAlertDialog.getShownDialogs().size());
            activity.findViewById(R.id.rel_show_user_info).performClick();
            // The message lists the stored switches, each followed by a comma, then company C001
            // and the customer type.
            String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
            // each time the permissions are listed once
            assertTrue(message, message.contains("；用户权限：Coupon，MyWallet，；客户单位：C001；客户类型：企业客户"));
        }
    }
}
