/*
 * Wraps the private "share_data" preferences file. Integers are stored as ints and everything else
 * as strings. The stored login user is kept as Java-serialized bytes in Base64 and turned back
 * into an object here. The enabled-service list is kept as a JSON string array under a key built
 * from an id and a user name.
 */
package com.example.tripggroup.common.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import org.json.JSONArray;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;

/**
 * SharedPreferences 工具：登录时保存的用户信息（LoginModel 序列化后 Base64）和开通的服务项（JSON 数组）也在这里读取
 */
public class SPUtils {

    public static final String FILE_NAME = "share_data";
    // 登录用户信息
    public static final String LOGIN_MODEL = "loginModel";
    // 开通的服务项，键为 switchList_ + 公司 id + _ + 用户名
    public static final String SWITCH_LIST = "switchList_";

    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else {
            // Every non-Integer value is written through String.valueOf, so booleans become "true"
            // or "false" and null becomes "null".
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        }
        // The default's type decides what is read: an Integer default reads an int, and anything
        // else is cast to String. Defaults must therefore be Integer, String or null.
        return sp.getString(key, (String) defaultObject);
    }

    /**
     * 读取登录用户信息，没有时返回 null
     */
    public static Object getModel(Context context) {
        String str = (String) get(context, LOGIN_MODEL, "");
        if (str.isEmpty()) {
            return null;
        }
        try {
            // This reverses how the model was stored: Base64 text, then bytes, then Java
            // deserialization. Any failure, such as a changed class shape, returns null like a
            // missing login.
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(str, Base64.DEFAULT)));
            Object model = in.readObject();
            in.close();
            return model;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 读取开通的服务项，没有时返回空列表
     */
    public static ArrayList<String> getSwitchListData(Context context, String id, String username) {
        ArrayList<String> list = new ArrayList<>();
        try {
            // For example, id "12" and username "u1" read key "switchList_12_u1". A missing key
            // parses the "[]" default into an empty list, and a parse error keeps whatever items
            // were added before it.
            JSONArray array = new JSONArray((String) get(context, SWITCH_LIST + id + "_" + username, "[]"));
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}
