/*
 * Robolectric checks of the screens. Each test starts an activity, clicks a view found by id or by
 * its text, and asserts which activity or dialog follows and what it carries. MAConst.isadd picks
 * the ad mode ("", "admob" or "qureka"), and the tests cover each mode, including when an ad fails
 * to load. Navigation is read through assertOpens, which consumes each started intent in turn.
 */
package com.evtara;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evtara.AppData.AdFristMatch;
import com.evtara.AppData.GridModel;
import com.evtara.AppData.MatchAdd;
import com.evtara.AppData.MatchNotificatioon;
import com.evtara.AppData.MatchPreview;
import com.evtara.AppData.Matchcon;
import com.evtara.AppData.PlayerJoy;
import com.evtara.AppData.PlayerPlay;
import com.evtara.AppData.StartAppFirst;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppRun {

    @Test
    public void gridOpensStorePageNextAndBackMoveOn() {
        // A single entry in MAConst.gridModels, which AppRun empties before each test. Its icon is
        // served by the test's server.
        GridModel app = new GridModel();
        app.setApackageName("com.example.scorebook");
        app.setAname("Score Book");
        app.setAicon(base + "/img/lineup.png");
        MAConst.gridModels.add(app);
        AdFristMatch grid = start(AdFristMatch.class);
        // Idling lets the RecyclerView lay out, so that child 0 exists.
        idle();
        View row = ((RecyclerView) grid.findViewById(R.id.recycle_view_exit)).getChildAt(0);
        assertEquals("Score Book", ((TextView) row.findViewById(R.id.txtname)).getText().toString());
        row.findViewById(R.id.lin1).performClick();
        Intent store = shadowOf(grid).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The package name set above becomes the id parameter of the store URL.
        assertEquals("http://play.google.com/store/apps/details?id=com.example.scorebook", store.getDataString());

        withText(grid.getWindow().getDecorView(), "Next").performClick();
        assertOpens(grid, StartAppFirst.class);
        grid.onBackPressed();
        assertOpens(grid, ExitApp.class);
    }

    @Test
    public void startScreenRecordsInstallOnceAndMovesOn() throws Exception {
        StartAppFirst first = start(StartAppFirst.class);
        // The install is reported once; this waits until the server has recorded exactly one
        // entry.
        waitUntil(() -> server.saved.size() == 1);
        start(StartAppFirst.class);
        // A second start must not report again. The 500 ms pause gives any extra request time to
        // arrive before saved is checked.
        Thread.sleep(500);
        assertEquals(List.of("com.evtara"), server.saved);

        withText(first.getWindow().getDecorView(), "Next").performClick();
        assertOpens(first, Matchcon.class);
        // With isAdFirst true (the default set by AppRun), back leads to AdFristMatch; once it is
        // set to false, back leads to ExitApp.
        first.onBackPressed();
        assertOpens(first, AdFristMatch.class);
        MAConst.isAdFirst = false;
        first.onBackPressed();
        assertOpens(first, ExitApp.class);
    }

    @Test
    public void contestCardAndMenuOpenTheirScreens() {
        Matchcon contest = start(Matchcon.class);
        contest.findViewById(R.id.concent).performClick();
        assertOpens(contest, TipsMenu.class);
        TipsMenu menu = start(TipsMenu.class);
        menu.findViewById(R.id.maketeame).performClick();
        assertOpens(menu, MatchPreview.class);
        menu.findViewById(R.id.startguide).performClick();
        assertOpens(menu, ListTipsApp.class);
    }

    @Test
    public void eachGuideButtonOpensItsText() {
        ListTipsApp tips = start(ListTipsApp.class);
        // Each pair holds a button's text and the ListTipsApp string expected as the "detail"
        // extra. The last intent is reused to open DisplayFullMatch, which must show that string
        // in R.id.history.
        String[][] buttons = {{"Features", tips.UNIQUE}, {"How it works", tips.HowWORK},
                {"How to join", tips.JOIN_APP}, {"History", tips.HISTORY}, {"Is it legal?", tips.DREAM11Fan}};
        Intent intent = null;
        for (String[] button : buttons) {
            withText(tips.getWindow().getDecorView(), button[0]).performClick();
            intent = assertOpens(tips, DisplayFullMatch.class);
            assertEquals(button[1], intent.getStringExtra("detail"));
        }
        DisplayFullMatch full = start(DisplayFullMatch.class, intent);
        assertEquals(tips.DREAM11Fan, ((TextView) full.findViewById(R.id.history)).getText().toString());
    }

    @Test
    public void exitScreenNoYesRateAndExit() {
        ExitApp exit = start(ExitApp.class);
        exit.findViewById(R.id.no).performClick();
        assertOpens(exit, StartAppFirst.class);
        exit.findViewById(R.id.yes).performClick();
        // "yes" shows a dialog: txt_rate opens the app's store page, and txt_aks finishes the
        // activity.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_rate).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.evtara",
                shadowOf(exit).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.txt_aks).performClick();
        assertTrue(exit.isFinishing());
    }

    @Test
    public void admobButtonReachesItsScreenAfterFailedLoad() {
        // In admob mode the click is still expected to reach TipsMenu, with no dialog left
        // showing.
        MAConst.isadd = "admob";
        Matchcon contest = start(Matchcon.class);
        contest.findViewById(R.id.concent).performClick();
        assertOpens(contest, TipsMenu.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void qurekaDialogOpensLinkAndCloseMovesOn() {
        // In qureka mode, maketeame first shows a dialog: mainImg opens qurekaLink, and closeImg
        // goes on to MatchPreview.
        MAConst.isadd = "qureka";
        TipsMenu menu = start(TipsMenu.class);
        menu.findViewById(R.id.maketeame).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.mainImg).performClick();
        assertEquals(MAConst.qurekaLink, shadowOf(menu).getNextStartedActivity().getDataString());
        dialog.findViewById(R.id.closeImg).performClick();
        assertOpens(menu, MatchPreview.class);
    }

    @Test
    public void promoViewsOpenQurekaLink() {
        MAConst.isadd = "qureka";
        Activity[] screens = {start(DisplayFullMatch.class), start(ExitApp.class), start(MatchPreview.class),
                start(ListTipsApp.class)};
        // The arrays run in parallel: promos[i] is the promo view on screens[i].
        int[] promos = {R.id.gamedisp, R.id.bannerdisp, R.id.gamebnn, R.id.islegalgame};
        for (int i = 0; i < screens.length; i++) {
            screens[i].findViewById(promos[i]).performClick();
            assertEquals(MAConst.qurekaLink, shadowOf(screens[i]).getNextStartedActivity().getDataString());
        }
    }

    @Test
    public void everyScreenOpensInEveryAdMode() {
        List<Class<? extends Activity>> screens = List.of(MatchAdd.class, AdFristMatch.class, StartAppFirst.class,
                Matchcon.class, MatchPreview.class, PlayerJoy.class, PlayerPlay.class, TipsMenu.class,
                ListTipsApp.class, DisplayFullMatch.class, ExitApp.class);
        // That makes 3 modes × 11 screens = 33 starts, and none of them may finish itself during
        // setup.
        for (String mode : new String[]{"", "admob", "qureka"}) {
            MAConst.isadd = mode;
            for (Class<? extends Activity> screen : screens) {
                assertFalse(start(screen).isFinishing());
            }
        }
    }

    @Test
    public void notificationIsCancelled() {
        Context app = RuntimeEnvironment.getApplication();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        manager.createNotificationChannel(new NotificationChannel("push", "Push", NotificationManager.IMPORTANCE_DEFAULT));
        // The notification is posted through the platform manager with id 7, so the shadow's count
        // goes from 1 to 0 only if MatchNotificatioon cancels that id.
        manager.notify(7, new Notification.Builder(app, "push").setSmallIcon(R.drawable.cricket).build());
        assertEquals(1, shadowOf(manager).size());
        MatchNotificatioon.getHelper(app).cancelNotification(7);
        assertEquals(0, shadowOf(manager).size());
    }
}
