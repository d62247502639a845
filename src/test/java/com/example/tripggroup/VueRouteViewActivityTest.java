package com.example.tripggroup;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class VueRouteViewActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheStartUrl() {
        Intent intent = new Intent().putExtra("enterTitle", "差旅行程").putExtra("startUrl", "https://app.travel.example/#/trip");
        Activity activity = Robolectric.buildActivity(VueRouteViewActivity.class, intent).setup().get();
        assertEquals("差旅行程", Sample.text(activity, R.id.tv_title));
        assertEquals("https://app.travel.example/#/trip", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
