package com.example.tripggroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.mian.view.UserProtocolDialog;
import com.example.tripggroup.speech.event.InitSwitchEvent;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class UserProtocolDialogTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    private UserProtocolDialog show() {
        UserProtocolDialog dialog = new UserProtocolDialog(activity);
        dialog.show();
        return dialog;
    }

    @Test
    public void theLinksSitOnTheThreeAgreementsAndOpenThem() {
        UserProtocolDialog dialog = show();
        assertEquals("欢迎使用企业差旅", ((TextView) dialog.findViewById(R.id.tv_user_protocal_wellcom)).getText().toString());
        String[] titles = {"用户服务协议", "隐私政策", "免责声明"};
        for (int id : new int[]{R.id.tv_user_protocal_content, R.id.tv_user_protocal_content_bottom}) {
            TextView view = dialog.findViewById(id);
            Spanned text = (Spanned) view.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            assertEquals(3, links.length);
            for (int i = 0; i < links.length; i++) {
                assertEquals("《" + titles[i] + "》", text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString());
                links[i].onClick(view);
                assertEquals(titles[i], shadowOf(activity).getNextStartedActivity().getStringExtra("toFlag"));
            }
        }
    }

    @Test
    public void agreeAndDisagreePostTheirEventsAndStoreTheChoice() {
        Sample events = new Sample();
        EventBus.getDefault().register(events);
        UserProtocolDialog agree = show();
        agree.findViewById(R.id.tv_user_protocal_ok).performClick();
        assertTrue(events.events.get(0) instanceof InitSwitchEvent.confirmPermissionPage);
        assertEquals(1, SPUtils.get(activity, "isUserProtocol", -1));
        assertFalse(agree.isShowing());

        UserProtocolDialog disagree = show();
        disagree.findViewById(R.id.tv_user_protocal_no).performClick();
        assertTrue(events.events.get(1) instanceof InitSwitchEvent.closeLoginPage);
        assertEquals(0, SPUtils.get(activity, "isUserProtocol", -1));
        assertFalse(disagree.isShowing());
        EventBus.getDefault().unregister(events);
    }
}
