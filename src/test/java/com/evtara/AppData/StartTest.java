package com.evtara.AppData;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.evtara.AppRun;
import com.evtara.MAConst;
import com.evtara.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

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
        assertEquals(MatchAdd.class.getName(), intent.getComponent().getClassName());
        MatchAdd splash = Robolectric.buildActivity(MatchAdd.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        return splash;
    }

    private AlertDialog privacyDialog() throws InterruptedException {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunShowsPrivacyPageAndAcceptMovesOnForGood() throws Exception {
        MatchAdd splash = launch();
        AlertDialog dialog = privacyDialog();
        TextView content = dialog.findViewById(R.id.tv_content);
        assertTrue(content.getText().toString().contains("Privacy Policy"));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertOpens(splash, AdFristMatch.class);

        MAConst.isAdFirst = false;
        MatchAdd again = launch();
        assertOpens(again, StartAppFirst.class);
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rejectClosesTheSplash() throws Exception {
        MatchAdd splash = launch();
        privacyDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
