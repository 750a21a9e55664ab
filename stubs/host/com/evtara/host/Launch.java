/*
 * Host of the app on this machine, standing in for an Android device: Robolectric runs the real
 * LMatch and the launcher activity from the manifest against the stand-in server (FeedServer),
 * and this prints what each screen shows. Start: see README.md.
 */
package com.evtara.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.evtara.AppData.MatchUrl;
import com.evtara.stubs.FeedServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.nio.file.Paths;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Launch.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        FeedServer server = new FeedServer(Integer.getInteger("port", 0), Paths.get("stubs/data"));
        String local = "http://127.0.0.1:" + server.port();
        URI privacy = URI.create(MatchUrl.PRIVACY_URL);
        MatchUrl.B_URL = local;
        MatchUrl.PRIVACY_URL = local + privacy.getRawPath() + "?" + privacy.getRawQuery();
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);

        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        show(splash);
        // The splash's delay passes in real time, so the settings and the privacy page arrive too.
        Dialog dialog = null;
        for (int i = 0; i < 120 && (i < 90 || dialog == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            dialog = ShadowDialog.getLatestDialog();
        }
        Activity screen = splash;
        if (dialog instanceof AlertDialog) {
            show(dialog);
            System.out.println("-- Accept");
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = shadowOf(screen).getNextStartedActivity();
        if (next != null) {
            screen = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            show(screen);
        }
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != dialog) {
            show(ShadowDialog.getLatestDialog());
        }
        server.stop();
    }

    private static void show(Activity activity) {
        System.out.println("== " + activity.getClass().getName());
        print(activity.getWindow().getDecorView());
    }

    private static void show(Dialog dialog) {
        System.out.println("== dialog" + (dialog.isShowing() ? "" : " (closed)"));
        print(dialog.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
