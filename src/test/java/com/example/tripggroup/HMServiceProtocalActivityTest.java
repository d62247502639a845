/*
 * Tests the agreement page against the travel API. The text named by toFlag is loaded and shown,
 * and a privacy policy must be scrolled to its end before it can be agreed while back is blocked.
 * The disclaimer only offers back, and an unknown agreement is toasted. setUp gives the API two
 * agreements, and open starts the page, waits for the progress dialog to close and checks the
 * title.
 */
package com.example.tripggroup;

import static org.junit.Assert.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;

import com.example.tripggroup.travel.view.HMServiceProtocalActivity;
import com.example.tripggroup1.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HMServiceProtocalActivityTest {

    @Rule
    public Sample api = new Sample();
    private ActivityController<HMServiceProtocalActivity> controller;

    @Before
    public void setUp() throws Exception {
        // Forty repeats make the privacy policy longer than the screen, so it must be scrolled;
        // 用户服务协议 has no row, which the failure test relies on.
        api.records("protocols.tsv", "隐私政策\t<h3>隐私政策</h3>" + "<p>我们只收集必要的信息。</p>".repeat(40),
                "免责声明\t<p>信息仅供参考。</p>");
    }

    @After
    public void tearDown() {
        controller.destroy();
    }

    private HMServiceProtocalActivity open(String toFlag) throws Exception {
        controller = Robolectric.buildActivity(HMServiceProtocalActivity.class, new Intent().putExtra("toFlag", toFlag)).setup();
        HMServiceProtocalActivity activity = controller.get();
        // the progress dialog was shown for the request and is closed by its answer
        Dialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // The answer arrives off the main thread, so the looper is pumped until the dialog closes.
        Sample.idleUntil(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals(toFlag, Sample.text(activity, R.id.title_text_company));
        return activity;
    }

    /**
     * Sends a full back press, down then up, and reports whether the page started finishing.
     */
    private boolean back(HMServiceProtocalActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return activity.isFinishing();
    }

    @Test
    public void theAgreementFromTheTravelApiIsReadToItsEndAndAgreedWhileBackIsBlocked() throws Exception {
        HMServiceProtocalActivity activity = open("隐私政策");
        String text = Sample.text(activity, R.id.tv_activity_service_protocal_content);
        assertTrue(text, text.contains("我们只收集必要的信息。"));
        Sample.assertVisibility(activity, View.VISIBLE, R.id.tv_next);
        Sample.assertVisibility(activity, View.GONE, R.id.rlback);
        assertFalse(back(activity));
        // 下一步 scrolls as frames are drawn; the bottom makes it 已阅读并同意
        for (int taps = 0; Sample.text(activity, R.id.tv_next).equals("下一步"); taps++) {
            // Caps the loop at nine taps, so a page that never reaches the bottom fails instead of
            // looping forever.
            assertTrue(taps < 9);
            activity.findViewById(R.id.tv_next).performClick();
            // Forty 16 ms frames, 640 ms in all, let each tap's scroll run its course; drawing the
            // decor each frame advances the scroll.
            for (int frame = 0; frame < 40; frame++) {
                ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
                activity.getWindow().getDecorView().draw(new Canvas());
            }
        }
        // A click on the changed button agrees and finishes the page.
        activity.findViewById(R.id.tv_next).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDisclaimerHidesNextAndKeepsBack() throws Exception {
        HMServiceProtocalActivity activity = open("免责声明");
        Sample.assertVisibility(activity, View.GONE, R.id.tv_next);
        Sample.assertVisibility(activity, View.VISIBLE, R.id.rlback);
        assertTrue(back(activity));
    }

    @Test
    public void aFailureIsToastedAndHidesNext() throws Exception {
        HMServiceProtocalActivity activity = open("用户服务协议");
        assertEquals("未找到协议：用户服务协议", ShadowToast.getTextOfLatestToast());
        Sample.assertVisibility(activity, View.GONE, R.id.tv_next);
        Sample.assertVisibility(activity, View.VISIBLE, R.id.rlback);
    }
}
