package com.example.tripggroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.mian.hm.EnterMainTabActivity;
import com.example.tripggroup.mian.view.VertifyPwdRuleDialog;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VertifyPwdRuleDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final Sample posted = new Sample();

    @Before
    public void setUp() {
        EventBus.getDefault().register(posted);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(posted);
        ConfigTag.mAppType = 2;
    }

    private VertifyPwdRuleDialog show() {
        VertifyPwdRuleDialog dialog = new VertifyPwdRuleDialog(activity, "zhangsan", "abc123");
        dialog.show();
        return dialog;
    }

    @Test
    public void cancelOpensTheMainTabsForTypes5And7AndForwardsOtherwise() {
        ConfigTag.mAppType = 7;
        show().findViewById(R.id.tv_vertify_pwd_rule_cancel).performClick();
        Sample.next(activity, EnterMainTabActivity.class);
        assertTrue(posted.events.get(0) instanceof InitSwitchEvent.closeLoginPage);

        ConfigTag.mAppType = 2;
        show().findViewById(R.id.tv_vertify_pwd_rule_cancel).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        InitSwitchEvent.toForwardMainPage forward = (InitSwitchEvent.toForwardMainPage) posted.events.get(1);
        assertEquals("zhangsan", forward.userName);
        assertEquals(0, forward.type);
    }

    @Test
    public void modifyOpensThePasswordPageWithTheCredentials() {
        VertifyPwdRuleDialog dialog = show();
        dialog.findViewById(R.id.tv_vertify_pwd_rule_modify).performClick();
        assertTrue(posted.events.get(0) instanceof InitSwitchEvent.closeLoginPage);
        Intent page = Sample.next(activity, VueRouteViewActivity.class);
        assertEquals(new URLConfig().modifyPwdByH5, page.getStringExtra("startUrl"));
        assertEquals("zhangsan", page.getStringExtra("username"));
        assertEquals("abc123", page.getStringExtra("password"));
        assertTrue(page.getBooleanExtra("isOpenLogin", false));
        assertFalse(dialog.isShowing());
    }
}
