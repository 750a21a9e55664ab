/*
 * Robolectric tests for the start flow: the launcher splash MatchAdd, its first-run privacy dialog
 * with accept, reject and retry, the splash's timed hand-off to the next screen, and the app-open
 * ad choosing which screen to show on. launch drives the splash past its delay. dialog waits for
 * the dialog whose positive button names the expected step, since the Retry and Accept dialogs are
 * told apart only by that label. MAConst and MatchUrl are static, so tests change them in place to
 * steer the flow.
 */
package com.evtara.AppData;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtara.AppRun;
import com.evtara.MAConst;
import com.evtara.MatchUtils.MeetV;
import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.R;
import com.evtara.TipsMenu;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartTest extends AppRun {

    /** The launcher activity from the manifest, past the splash's delay. */
    private MatchAdd launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Checks that the manifest names MatchAdd as the launcher before driving it.
        assertEquals(MatchAdd.class.getName(), intent.getComponent().getClassName());
        MatchAdd splash = Robolectric.buildActivity(MatchAdd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return splash;
    }

    private AlertDialog privacyDialog() throws InterruptedException {
        return dialog("Accept");
    }

    /** The newest dialog, once it is an AlertDialog whose positive button reads positive. */
    private static AlertDialog dialog(String positive) throws InterruptedException {
        // All three conditions must hold at once, because a showing AlertDialog alone may still be
        // the previous one.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && positive.equals(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).getText().toString()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsPrivacyPageAndAcceptMovesOnForGood() throws Exception {
        MatchAdd splash = launch();
        AlertDialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("Privacy Policy"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Before isAdFirst is cleared below, accepting leads to AdFristMatch.
        assertOpens(splash, AdFristMatch.class);

        MAConst.isAdFirst = false;
        MatchAdd again = launch();
        assertOpens(again, StartAppFirst.class);
        // The latest dialog is still the one accepted above, so the second launch showed no
        // privacy page.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void onlyRejectClosesTheSplash() throws Exception {
        MatchAdd splash = launch();
        AlertDialog privacy = privacyDialog();
        privacy.onBackPressed();
        // Back does not dismiss the privacy dialog; only the negative button ends the splash, and
        // nothing is started.
        assertTrue(privacy.isShowing());
        privacy.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void privacyPageThatFailsToLoadCanBeRetried() throws Exception {
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        // The splash launches offline so its first privacy load fails and a Retry dialog comes up;
        // the network is back before any retry.
        shadowOf(net).setActiveNetworkInfo(null);
        String privacyUrl = MatchUrl.PRIVACY_URL;
        MatchAdd splash = launch();
        shadowOf(net).setActiveNetworkInfo(online);
        // Offline first, then a feed that is no page, then no page at all, then the page.
        for (String url : new String[]{MeetV.getAllUrl(), base + "/missing", privacyUrl}) {
            // The real address was saved before launch, so the last pass restores it and the
            // Accept dialog can appear.
            MatchUrl.PRIVACY_URL = url;
            dialog("Retry").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle();
        }
        privacyDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(splash, AdFristMatch.class);
    }

    @Test
    public void splashLeftBeforeItsDelayOpensNothing() {
        // First run is marked done so the splash goes straight to its delay.
        PreditSesstion.getInstance(RuntimeEnvironment.getApplication()).setFirstRun(false, 99);
        ActivityController<MatchAdd> splash = build(MatchAdd.class, new Intent());
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        // Destroyed before the delay, the splash must start nothing once the time passes.
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void appOpenAdShowsOnTheScreenInFront() throws Exception {
        AppOpenManager manager = new AppOpenManager((LMatch) RuntimeEnvironment.getApplication());
        List<Activity> shownOn = new ArrayList<>();
        // The private openAd field is swapped by reflection for an ad whose show only records the
        // activity it was given.
        Field openAd = AppOpenManager.class.getDeclaredField("openAd");
        openAd.setAccessible(true);
        openAd.set(manager, new AppOpenAd() {
            @Override
            public void show(Activity activity, FullScreenContentCallback callback) {
                shownOn.add(activity);
            }
        });
        ActivityController<Matchcon> earlier = build(Matchcon.class, new Intent());
        ActivityController<TipsMenu> later = build(TipsMenu.class, new Intent());
        earlier.pause().stop().destroy();
        // With Matchcon destroyed and TipsMenu still alive, the ad must go to TipsMenu.
        manager.onStart();
        // Backed out of the app, then opened again: ON_START comes before the new screen resumes.
        later.pause().stop().destroy();
        Matchcon again = Robolectric.buildActivity(Matchcon.class).create().start().get();
        manager.onStart();
        // The second onStart must pick the Matchcon that started but did not resume, not the
        // destroyed TipsMenu.
        assertEquals(List.of(later.get(), again), shownOn);
    }
}
