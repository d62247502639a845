/*
 * Robolectric run that walks the app from launch with a stored login, printing and screenshotting
 * what each window shows. The travel API server is started on local data, and its address is set
 * before any screen exists. Each launcher entry is clicked, and the Activity it starts is built
 * from that same Intent. The main looper is then pumped so background answers land, and show dumps
 * the window. The three dialogs follow one at a time in the same way.
 */
package com.example.tripggroup;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.example.tripggroup.common.tools.SPUtils;
import com.example.tripggroup.config.URLConfig;
import com.example.tripggroup.login.model.LoginModel;
import com.example.tripggroup.mian.hm.EnterMainTabActivity;
import com.example.tripggroup.mian.view.*;
import com.example.tripggroup1.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import travelapi.TravelApiServer;

/**
 * Starts the app as after a login: a sample login and every switch, the travel API stand-in, the
 * launcher and its two entries, then the three dialogs; prints the texts on each and writes
 * target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        TravelApiServer server = new TravelApiServer(new File("stubs/server/travelapi/data"), 0);
        // as a setting, the app's requests go to the stand-in on this machine
        URLConfig.apiServer = server.getAddress();
        Sample.store(Sample.ALL_SWITCHES);
        Activity launcher = Robolectric.buildActivity(EnterMainTabActivity.class).setup().get();
        show(launcher.getWindow(), "launcher");
        for (int entry : new int[]{R.id.tab_control, R.id.tab_mine}) {
            launcher.findViewById(entry).performClick();
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            // Builds whichever Activity the click started, from its own Intent, so the extras the
            // launcher packed reach it.
            Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // the badges come from the stand-in off the main thread
            for (long deadline = System.currentTimeMillis() + 3000; System.currentTimeMillis() < deadline; ) {
                shadowOf(Looper.getMainLooper()).idle();
                // Pumping for a fixed three seconds, rather than until a condition holds, lets
                // every late response post its UI update; the sleep gives worker threads time to
                // run.
                Thread.sleep(10);
            }
            show(screen.getWindow(), screen.getClass().getSimpleName());
        }
        // the dialogs that the login and main pages (not in this code) show
        LoginModel login = (LoginModel) SPUtils.getModel(launcher);
        for (Dialog dialog : new Dialog[]{new UserProtocolDialog(launcher),
                new VertifyPwdRuleDialog(launcher, login.getUsername(), "Abc12345"),
                new TripConfirmDialog(launcher, "0", login.getId(), login.getUsername(), launcher)}) {
            dialog.show();
            shadowOf(Looper.getMainLooper()).idle();
            show(dialog.getWindow(), dialog.getClass().getSimpleName());
            // Dismissing before the next dialog keeps each screenshot to a single dialog window.
            dialog.dismiss();
        }
        server.stop();
    }

    private void show(Window window, String name) throws Exception {
        View decor = window.getDecorView();
        System.out.println("==== " + name);
        print(decor);
        // The decor size comes from the last layout; a window never laid out would give a width or
        // height of 0, which Bitmap.createBitmap rejects.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private void print(View view) {
        // Hidden views and their whole subtrees are skipped, so the output lists only what is on
        // screen, in depth-first order.
        if (!view.isShown()) {
            return;
        }
        // Buttons and other TextView subclasses print too; empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
