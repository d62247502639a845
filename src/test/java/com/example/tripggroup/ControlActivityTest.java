/*
 * Robolectric tests for the travel-control screen: the rows shown for a switch list and app type,
 * where each row leads, two count badges filled from the travel API, and a guard that swallows a
 * second touch within a second. Each test stores a login with Sample and sets API rows through the
 * api rule. It then builds the screen with start, which keeps the controller so the test can pause
 * and resume it.
 */
package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.example.tripggroup.travel.view.ControlActivity;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup1.R;
import com.umeng.analytics.MobclickAgent;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {

    @Rule
    public Sample api = new Sample();
    private ActivityController<ControlActivity> controller;

    /**
     * Without extras the Intent has no title, user or company. The type-5 test then still shows a
     * company name, and the badge requests fail for lack of companyId and userName.
     */
    private ControlActivity start(boolean extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ControlActivity.class);
        if (extras) {
            intent.putExtra("enterTitle", "差旅管控").putExtra("userName", "zhangsan").putExtra("companyID", "C001");
        }
        controller = Robolectric.buildActivity(ControlActivity.class, intent).setup();
        return controller.get();
    }

    @Test
    public void type2RowsFollowTheSwitchListAndEachOpensItsPage() throws Exception {
        // Only these five switch names are stored; the two visibility checks pin which rows the
        // screen shows for them.
        Sample.store(new String[]{"Travelontheroad", "Jobmanagement", "IntelligentVoice", "Traveljourney", "Excessiveapproval"});
        ControlActivity activity = start(true);
        assertEquals("差旅管控", Sample.text(activity, R.id.text_title));
        assertEquals("示例科技集团", Sample.text(activity, R.id.company_name));
        Sample.assertVisibility(activity, View.VISIBLE, R.id.rel_map, R.id.map_line, R.id.rel_position,
                R.id.v_rel_position_line, R.id.rel_clxc, R.id.v_clxc_line, R.id.share, R.id.rel_share, R.id.v_share_line);
        Sample.assertVisibility(activity, View.GONE, R.id.rel_staff, R.id.v_rel_staff_line, R.id.rel_depart,
                R.id.v_rel_depart_line, R.id.rel_out_apply, R.id.v_out_apply_line, R.id.rel_out_approval, R.id.v_out_approval);
        assertTrue(MobclickAgent.events.contains("page_resume:差旅管控"));
        Sample.assertOpensPages(activity, R.id.rel_approval, R.id.rel_wipe, R.id.rel_approval_check, R.id.rel_out_apply,
                R.id.rel_out_approval, R.id.rel_standard, R.id.rel_map, R.id.rel_depart, R.id.rel_position,
                R.id.rel_staff, R.id.image_message, R.id.rel_clxc, R.id.rel_share, R.id.share);
        activity.findViewById(R.id.left_lay).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void clexType5TakesTitleAndRowsFromTheLogin() throws Exception {
        // Setting the shared static app type to 5 switches the screen to its other layout before
        // it is built.
        ConfigTag.mAppType = 5;
        Sample.store(new String[]{"Attendancemanagement", "Traveljourney"},
                "customer_fullName", "");
        ControlActivity activity = start(false);
        assertEquals("示例科技有限公司", Sample.text(activity, R.id.company_name));
        Sample.assertVisibility(activity, View.VISIBLE, R.id.rel_check_work_manager, R.id.v_check_work_line);
        Sample.assertVisibility(activity, View.GONE, R.id.left_lay, R.id.rel_chuchai_signed, R.id.rel_clxc, R.id.rel_map);
        // No extras were passed, so the title in this event does not come from the Intent.
        assertTrue(MobclickAgent.events.contains("page_create:差旅管控"));
        Sample.assertOpensPages(activity, R.id.rel_check_work_manager, R.id.rel_chuchai_signed, R.id.layout_receipt, R.id.rel_share);
    }

    @Test
    public void badgesCountFromTheTravelApi() throws Exception {
        // 120 employees of C001 are created, and the first 110 (i from 0 to 109) are waiting for
        // review; a count over 99 shows as 99+.
        String[] employees = new String[120];
        for (int i = 0; i < employees.length; i++) {
            employees[i] = "C001\t员工" + i + "\t" + (i < 110 ? "待审核" : "已通过");
        }
        api.records("employees.tsv", employees);
        // Only the first row is C001, zhangsan and still 待审批, which gives the badge its 1; another
        // user, an approved row and company C002 do not count.
        api.records("approvals.tsv", "C001\tzhangsan\t李明\t待审批", "C001\tlisi\t王芳\t待审批",
                "C001\tzhangsan\t赵强\t已审批", "C002\tzhangsan\t陈静\t待审批");
        Sample.store(new String[0]);
        ControlActivity activity = start(true);
        View employee = activity.findViewById(R.id.employee_manage_red);
        View approval = activity.findViewById(R.id.text_check_sign);
        // The badges fill from background requests, so the looper is pumped until both show.
        Sample.idleUntil(() -> employee.isShown() && approval.isShown());
        assertEquals("99+", Sample.label(employee));
        assertEquals("1", Sample.label(approval));

        // no one waiting any more: both badges hide on the next resume
        api.records("employees.tsv", "C001\t员工\t已通过");
        api.records("approvals.tsv");
        // Pausing and resuming makes the screen ask again, now against the replaced rows.
        controller.pause().resume();
        Sample.idleUntil(() -> !employee.isShown() && !approval.isShown());
        assertFalse(employee.isShown() || approval.isShown());
    }

    @Test
    public void aFailedBadgeRequestIsToasted() throws Exception {
        Sample.store(new String[0]);
        start(false);
        // Each failed request toasts its missing parameter, two toasts in all.
        Sample.idleUntil(() -> ShadowToast.shownToastCount() == 2);
        assertTrue(ShadowToast.showedToast("缺少参数：companyId"));
        assertTrue(ShadowToast.showedToast("缺少参数：userName"));
    }

    @Test
    public void aSecondTouchWithinASecondIsSwallowed() throws Exception {
        ControlActivity activity = start(true);
        View row = activity.findViewById(R.id.rel_wipe);
        // Sleeping over a second before an allowed tap puts it outside the window that swallows a
        // repeat.
        Thread.sleep(1100);
        assertTrue(tap(activity, row));
        assertFalse(tap(activity, row));
        Thread.sleep(1100);
        assertTrue(tap(activity, row));
    }

    /**
     * Sends a down and an up 10 pixels inside the view's top-left corner through the Activity's
     * dispatchTouchEvent, where the touch guard can see them.
     */
    private boolean tap(ControlActivity activity, View view) {
        int[] xy = new int[2];
        view.getLocationInWindow(xy);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[0] + 10, xy[1] + 10, 0));
        }
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the Intent it returns, so each tap reports only what it
        // started itself.
        return shadowOf(activity).getNextStartedActivity() != null;
    }
}
