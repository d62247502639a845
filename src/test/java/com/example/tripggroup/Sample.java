package com.example.tripggroup;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.vue.ConfigTag;
import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;
import java.util.concurrent.Callable;

import travelapi.TravelApiServer;

/**
 * Test support: stores a login and switch list in the form SPUtils reads; as a rule, runs the
 * travel API stand-in on records a test writes; collects posted events.
 */
public class Sample extends ExternalResource {

    public static final String[] ALL_SWITCHES = {"Attendancemanagement", "Signinonbusinesstrip", "Travelontheroad",
            "IntelligentVoice", "Traveljourney", "Jobmanagement", "Staffmanagement", "Departmentmanagement",
            "Excessiveapplication", "Excessiveapproval", "Checkworkattendance", "Coupon", "MyWallet",
            "Travelexpenses", "AppTravelFootPrint"};

    public final List<Object> events = new ArrayList<>();
    private File records;
    private TravelApiServer server;

    @Subscribe
    public void onEvent(Object event) {
        events.add(event);
    }

    @Override
    protected void before() throws Throwable {
        records = Files.createTempDirectory("travelapi").toFile();
        server = new TravelApiServer(records, 0);
        URLConfig.apiServer = server.getAddress();
        MobclickAgent.events.clear();
    }

    @Override
    protected void after() {
        server.stop();
        ConfigTag.mAppType = 2;
    }

    public void records(String file, String... lines) throws Exception {
        Files.write(new File(records, file).toPath(), String.join("\n", lines).getBytes(StandardCharsets.UTF_8));
    }

    /** fields: name/value pairs that replace the sample's own values. */
    public static void store(String[] switchList, String... fields) throws Exception {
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
        RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).edit()
                .putString("loginModel", Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT))
                .putString("switchList_U001_zhangsan", new JSONArray(Arrays.asList(switchList)).toString())
                .commit();
    }

    // answers arrive from another thread
    public static void idleUntil(Callable<Boolean> done) throws Exception {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!done.call() && System.currentTimeMillis() < deadline) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    public static Intent next(Activity activity, Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    public static String text(Activity activity, int id) {
        return label(activity.findViewById(id));
    }

    public static String label(View row) {
        if (row instanceof TextView) {
            return ((TextView) row).getText().toString();
        }
        if (row instanceof ViewGroup) {
            return label(((ViewGroup) row).getChildAt(0));
        }
        return row.getContentDescription().toString();
    }

    public static void assertVisibility(Activity activity, int visibility, int... ids) {
        for (int id : ids) {
            assertEquals(visibility, activity.findViewById(id).getVisibility());
        }
    }

    // each row opens its own page in the H5 container, titled by its label
    public static void assertOpensPages(Activity activity, int... rows) {
        Map<String, String> titles = new HashMap<>();
        for (int id : rows) {
            View row = activity.findViewById(id);
            row.performClick();
            Intent page = next(activity, VueRouteViewActivity.class);
            String url = page.getStringExtra("startUrl");
            assertEquals(label(row), page.getStringExtra("enterTitle"));
            assertTrue(url.startsWith(URLConfig.tgApiServer + "/#/"));
            String before = titles.put(url, label(row));
            assertTrue(before == null || before.equals(label(row)));
            assertEquals(R.anim.anim_right_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
    }
}
