package com.example.tripggroup;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Stores a login and its switch list as the login page would, in the form SPUtils reads, and
 * writes records for the travel API stand-in; waits for answers and collects posted events.
 */
public class Sample {

    public final List<Object> events = new ArrayList<>();

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    public static final String[] ALL_SWITCHES = {"Attendancemanagement", "Signinonbusinesstrip", "Travelontheroad",
            "IntelligentVoice", "Traveljourney", "Jobmanagement", "Staffmanagement", "Departmentmanagement",
            "Excessiveapplication", "Excessiveapproval", "Checkworkattendance", "Coupon", "MyWallet",
            "Travelexpenses", "AppTravelFootPrint"};

    /** fields: name/value pairs that replace the sample's own values. */
    public static void store(Context context, String[] switchList, String... fields) throws Exception {
        String[] values = {"id", "U001", "username", "zhangsan", "firstname", "三", "lastname", "张", "sex", "0",
                "cellphone", "13800000000", "company_id", "C001", "company_name", "示例科技有限公司",
                "customer_fullName", "示例科技集团", "customer_type", "企业客户"};
        LoginModel model = new LoginModel();
        for (String[] pairs : new String[][]{values, fields}) {
            for (int i = 0; i < pairs.length; i += 2) {
                Field field = LoginModel.class.getDeclaredField(pairs[i]);
                field.setAccessible(true);
                field.set(model, pairs[i + 1]);
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(bytes);
        out.writeObject(model);
        out.close();
        context.getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("loginModel", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                .putString("switchList_" + model.getId() + "_" + model.getUsername(), new JSONArray(Arrays.asList(switchList)).toString())
                .commit();
    }

    /** Writes one records file of the travel API stand-in. */
    public static void records(File dir, String file, String... lines) throws Exception {
        Files.write(new File(dir, file).toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper until done, as answers arrive from another thread. */
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** The text of a row: its own, its first child's, or its description. */
    public static String label(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof ViewGroup) {
            return label(((ViewGroup) row).getChildAt(0));
        }
        return row.getContentDescription().toString();
    }

    /** Clicks each row and checks that it opens its own page in the H5 container, titled by its label. */
    public static void assertOpensPages(Activity activity, int... rows) {
        Map<String, String> titles = new HashMap<>();
        for (int id : rows) {
            View row = activity.findViewById(id);
            row.performClick();
            Intent page = shadowOf(activity).getNextStartedActivity();
            assertEquals(VueRouteViewActivity.class.getName(), page.getComponent().getClassName());
            String url = page.getStringExtra("startUrl");
            assertEquals(label(row), page.getStringExtra("enterTitle"));
            assertTrue(url.startsWith(URLConfig.tgApiServer + "/#/"));
            String before = titles.put(url, label(row));
            assertTrue(before == null || before.equals(label(row)));
            assertEquals(R.anim.anim_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
    }
}
