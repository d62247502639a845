/*
 * Full-screen page that shows a title and loads a URL in a WebView. The static opener packs both
 * values into the Intent, and onCreate reads them back under the same two keys, so those keys must
 * stay in step.
 */
package com.example.tripggroup.vue.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.tripggroup1.R;

/**
 * H5 容器：标题为 enterTitle，WebView 加载 startUrl
 */
public class VueRouteViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vue_route);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("enterTitle"));
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, followed links would leave for an external browser; the plain
        // client keeps navigation inside this view.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("startUrl"));
    }

    public static void openVueRouteViewActivity(Context context, String startUrl, String enterTitle) {
        Intent intent = new Intent(context, VueRouteViewActivity.class);
        intent.putExtra("startUrl", startUrl);
        intent.putExtra("enterTitle", enterTitle);
        context.startActivity(intent);
    }
}
