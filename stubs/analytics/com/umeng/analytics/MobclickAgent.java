package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service behind UmengUtil, which is not served here: it only logs
 * each event and keeps it in memory as "eventId:label".
 */
public class MobclickAgent {

    public static final List<String> events = new ArrayList<>();

    public static void onEvent(Context context, String eventId, String label) {
        events.add(eventId + ":" + label);
        Log.i("MobclickAgent", eventId + ":" + label);
    }
}
