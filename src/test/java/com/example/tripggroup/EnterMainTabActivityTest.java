/*
 * Checks the launcher's two entries. Each label must match the title the started screen receives,
 * and the control and profile screens must get the stored user, company and switch list.
 */
package com.example.tripggroup;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.example.tripggroup.mian.hm.EnterMainTabActivity;
import com.example.tripggroup.travel.view.*;
import com.example.tripggroup1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class EnterMainTabActivityTest {

    /**
     * Clicks an entry, takes the Intent that Sample.next returns for the expected screen, and
     * checks that the same label travels as enterTitle.
     */
    private Intent open(Activity launcher, int entry, String label, Class<?> screen) {
        TextView view = launcher.findViewById(entry);
        assertEquals(label, view.getText().toString());
        view.performClick();
        Intent intent = Sample.next(launcher, screen);
        assertEquals(label, intent.getStringExtra("enterTitle"));
        return intent;
    }

    @Test
    public void theTwoEntriesOpenTheirScreensWithTheStoredLogin() throws Exception {
        Sample.store(new String[]{"Coupon", "MyWallet"});
        Activity launcher = Robolectric.buildActivity(EnterMainTabActivity.class).setup().get();
        Intent control = open(launcher, R.id.tab_control, "差旅管控", ControlActivity.class);
        assertEquals("zhangsan", control.getStringExtra("userName"));
        assertEquals("C001", control.getStringExtra("companyID"));
        Intent mine = open(launcher, R.id.tab_mine, "我的", MineActivity.class);
        // The profile screen receives the stored switch list in its stored order.
        assertEquals(Arrays.asList("Coupon", "MyWallet"), mine.getStringArrayListExtra("mSwitchList"));
    }

    @Test
    public void withoutALoginTheProfileGetsAnEmptySwitchList() {
        Activity launcher = Robolectric.buildActivity(EnterMainTabActivity.class).setup().get();
        Intent mine = open(launcher, R.id.tab_mine, "我的", MineActivity.class);
        // With no stored login the list is still sent, empty rather than absent.
        assertEquals(Collections.emptyList(), mine.getStringArrayListExtra("mSwitchList"));
    }
}
