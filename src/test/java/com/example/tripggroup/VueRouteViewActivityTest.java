package com.example.tripggroup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.example.tripggroup.vue.view.VueRouteViewActivity;
import com.example.tripggroup1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VueRouteViewActivityTest {

    @Test
    public void showsTheTitleAndLoadsTheStartUrl() {
        Intent intent = new Intent().putExtra("enterTitle", "差旅行程").putExtra("startUrl", "https://app.travel.example/#/trip");
        Activity activity = Robolectric.buildActivity(VueRouteViewActivity.class, intent).setup().get();
        assertEquals("差旅行程", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.travel.example/#/trip", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
