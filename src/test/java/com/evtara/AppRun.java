/*
 * Base class for the app's Robolectric tests. Before each test it clears the cached singletons of
 * TeamShowPreview, PreditSesstion, Helper and MatchNotificatioon by reflection and resets the
 * static MAConst flags. It then starts a FeedServer and points MatchUrl.B_URL and PRIVACY_URL at
 * it, so each test starts from the same state; after each test the server is stopped. Subclasses
 * start activities with start or build, advance the main looper with idle or waitUntil, check
 * navigation with assertOpens, and find views by their text with withText.
 */
package com.evtara;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtara.AppData.MatchNotificatioon;
import com.evtara.AppData.MatchUrl;
import com.evtara.DataField.TeamShowPreview;
import com.evtara.MatchUtils.Helper;
import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.stubs.FeedServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the stand-in server, with the app's singletons and
 * MAConst set back to their first state before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    /**
     * Created anew for each test in startServer; subclasses read what it recorded, for example
     * saved.
     */
    protected FeedServer server;
    protected String base;

    @Before
    public void startServer() throws Exception {
        // clear returns the previous instance, so that instance's request queue can be stopped and
        // does not keep running into the next test; null means no earlier test created one.
        TeamShowPreview queue = (TeamShowPreview) clear(TeamShowPreview.class, "teamShowPreview");
        if (queue != null) {
            queue.getRequestQueue().stop();
        }
        clear(PreditSesstion.class, "preditSesstion");
        clear(Helper.class, "helper");
        clear(MatchNotificatioon.class, "matchNotificatioon");
        // These fields are static and outlive a test, so each is reset here; the ad-mode tests
        // change isadd and isAdFirst.
        MAConst.isadd = "";
        MAConst.isAdFirst = true;
        MAConst.isadShow = true;
        MAConst.qurekaLink = "https://quiz.example.com/play";
        MAConst.gridModels = new ArrayList<>();
        // Files are served from stubs/data; the port actually in use is read back from
        // server.port() instead of being assumed.
        server = new FeedServer(0, Paths.get("stubs/data"));
        base = "http://127.0.0.1:" + server.port();
        MatchUrl.B_URL = base;
        // PRIVACY_URL is rebuilt on the same base, so the privacy page is also fetched from this
        // server.
        MatchUrl.PRIVACY_URL = base + "/feeds/1/pages/default/2?alt=json";
    }

    @After
    public void stopServer() {
        // A test may point B_URL elsewhere (RulesTest.feedUrls does), so it is set back to this
        // server's address before the server stops.
        MatchUrl.B_URL = base;
        server.stop();
    }

    /**
     * Sets a private static field of type to null and returns its old value. A wrong name throws
     * NoSuchFieldException, which fails the setup of every test.
     */
    private static Object clear(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        return old;
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return build(type, intent).get();
    }

    protected static <T extends Activity> ActivityController<T> build(Class<T> type, Intent intent) {
        // This mutates the caller's intent, so the intent names the activity class inside this
        // package.
        intent.setClassName("com.evtara", type.getName());
        // setup() takes the activity through create, start, postCreate, resume and visible. The
        // returned controller lets a caller drive the lifecycle further.
        return Robolectric.buildActivity(type, intent).setup();
    }

    protected static void idle() {
        // Runs the tasks on the paused main looper that fall due within the next 20 ms of virtual
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // Makes up to 200 rounds of idling, then sleeping 50 ms of real time, which gives the
        // condition roughly 10 seconds (200 × 50 ms) to become true, for example while waiting for
        // a server reply. Only then does the test fail.
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    /** The next activity that the screen started, checked against the expected class. */
    protected static Intent assertOpens(Activity from, Class<?> to) {
        // Idles first so that starts posted to the looper by a click have already run.
        idle();
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next started intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + to.getSimpleName(), intent);
        assertEquals(to.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The visible TextView (or Button) under root whose text is exactly text. */
    protected static TextView withText(View root, String text) {
        // Checks depth-first and returns the first exact match in child order. Buttons extend
        // TextView, so they match too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
