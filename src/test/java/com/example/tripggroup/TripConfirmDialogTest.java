package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.view.TripConfirmDialog;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class TripConfirmDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @After
    public void tearDown() {
        ConfigTag.mAppType = 2;
    }

    private TripConfirmDialog show(String resultCode, String... switchList) throws Exception {
        Sample.store(switchList);
        TripConfirmDialog dialog = new TripConfirmDialog(activity, resultCode, "U001", "zhangsan", activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void ignoreIsHiddenByResultCodeOneAndClosesOnlyForTypes289() throws Exception {
        assertEquals(View.GONE, show("1").findViewById(R.id.tv_ignore).getVisibility());
        ConfigTag.mAppType = 5;
        TripConfirmDialog dialog = show("0");
        dialog.findViewById(R.id.tv_ignore).performClick();
        assertTrue(dialog.isShowing());
        ConfigTag.mAppType = 9;
        dialog.findViewById(R.id.tv_ignore).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmOpensTheTripPageWhenTheJourneyModuleIsOpen() throws Exception {
        TripConfirmDialog dialog = show("1", "Traveljourney");
        dialog.findViewById(R.id.tv_go_confirm).performClick();
        Intent page = Sample.next(activity, VueRouteViewActivity.class);
        assertEquals(new URLConfig().myTravelRouteUrl + "&index=2", page.getStringExtra("startUrl"));
        assertEquals("差旅行程", page.getStringExtra("enterTitle"));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void confirmWithoutTheJourneyModuleExplainsThePermission() throws Exception {
        ConfigTag.mAppType = 5;
        TripConfirmDialog dialog = show("1", "Coupon");
        dialog.findViewById(R.id.tv_go_confirm).performClick();
        shadowOf(getMainLooper()).idle();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("贵公司暂未开放差旅行程模块权限，请您可以联系贵公司管理员申请开通", shadowOf(notice).getMessage().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(notice.isShowing());
        assertFalse(dialog.isShowing());
    }
}
