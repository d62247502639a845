package com.example.tripggroup;

import android.content.Context;
import android.util.Base64;

import com.example.tripggroup.login.model.LoginModel;

import org.json.JSONArray;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stores a login and its switch list as the login page would, in the form SPUtils reads, and
 * writes records for the travel API stand-in.
 */
public class SampleLogin {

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
}
