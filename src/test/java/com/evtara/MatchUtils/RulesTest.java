/*
 * Checks app logic that needs no screen: MeetV's date and feed-URL helpers, Helper's push table
 * with its age and size limits, PreditSesstion's stored values, StartAppFirst's install check, and
 * the ordering of FullMatch. Extending AppRun gives each test freshly cleared singletons and a
 * running server.
 */
package com.evtara.MatchUtils;

import android.content.ContentValues;
import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.evtara.AppData.MatchUrl;
import com.evtara.AppData.StartAppFirst;
import com.evtara.AppRun;
import com.evtara.CrModel.FullMatch;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RulesTest extends AppRun {

    @Test
    public void deadlineComesFromTheTitlesThirdPart() throws Exception {
        // The expected value is the title's third '|'-separated part, parsed as "yyyy-MM-dd HH:mm"
        // in the default time zone and written as a decimal string of milliseconds. The two nulls
        // cover a title with only two parts and a third part that does not parse as a date.
        long at = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH).parse("2026-12-20 19:30").getTime();
        assertEquals(String.valueOf(at), MeetV.getTitleTimeLine("A vs B|Final|2026-12-20 19:30"));
        assertNull(MeetV.getTitleTimeLine("A vs B|Final"));
        assertNull(MeetV.getTitleTimeLine("A vs B|Final|soon"));
    }

    @Test
    public void dateHelpers() {
        // "2026-12-20" is taken as midnight of that day, which getMilliesToStr2 formats as "20 Dec
        // 2026, 12:00 AM".
        long day = Long.parseLong(MeetV.getMilliesForPostTime("2026-12-20"));
        assertEquals("20 Dec 2026, 12:00 AM", MeetV.getMilliesToStr2(day));
        assertEquals("20 Dec 2026", MeetV.getDate("2026-12-20"));
        assertNull(MeetV.getMilliesForPostTime("later"));
        // before is taken ahead of the call, so the delay must be at least 2 × 3,600,000 =
        // 7,200,000 ms, with one second of slack allowed for the call itself.
        long before = System.currentTimeMillis();
        long delay = MeetV.getDelayTimeMilliseconds(2) - before;
        assertTrue(delay >= 2 * 3600_000L && delay < 2 * 3600_000L + 1000);
    }

    @Test
    public void feedUrls() {
        // AppRun.stopServer restores B_URL after this test.
        MatchUrl.B_URL = "http://feed.example";
        assertEquals("http://feed.example/feeds/posts/default?alt=json", MeetV.getAllUrl());
        // The space in the label is encoded as %20 in the path.
        assertEquals("http://feed.example/feeds/posts/default/-/Big%20Bash?alt=json", MeetV.getLevelUrl("Big Bash"));
        // Only the scheme changes; a URL that is already https comes back unchanged.
        assertEquals("https://feed.example/p/1", MeetV.httpsUrl("http://feed.example/p/1"));
        assertEquals("https://feed.example/p/1", MeetV.httpsUrl("https://feed.example/p/1"));
    }

    /**
     * Inserts a row directly into the push table, bypassing Helper, so the test controls the seen
     * flag and the time.
     */
    private static void insert(SQLiteDatabase db, String linkId, int seen, long time) {
        ContentValues values = new ContentValues();
        values.put(Helper.LINK_ID, linkId);
        values.put(Helper.SEEN, seen);
        values.put(Helper.TIME, time);
        db.insert(Helper.TABLE_PUSH, null, values);
    }

    @Test
    public void pushStoreCountsMarksAndStaysBounded() {
        Helper helper = Helper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();
        long now = System.currentTimeMillis();
        insert(db, "new", 0, now);
        // Both old rows are one second past MAX_POST_AGE; only their seen flags differ.
        insert(db, "oldSeen", 1, now - Helper.MAX_POST_AGE - 1000);
        insert(db, "oldUnseen", 0, now - Helper.MAX_POST_AGE - 1000);
        // Only unseen rows are counted: "new" and "oldUnseen" give 2, and after pushSeen("new")
        // the count is 1.
        assertEquals(2, helper.getPushCount());
        assertTrue(helper.checkIfExist("new"));
        assertFalse(helper.checkIfExist("none"));
        helper.pushSeen("new");
        assertEquals(1, helper.getPushCount());

        // Only rows that are both seen and older than MAX_POST_AGE are expected to go, so
        // "oldUnseen" survives.
        helper.deleteExtraPostData();
        assertFalse(helper.checkIfExist("oldSeen"));
        assertTrue(helper.checkIfExist("new"));
        assertTrue(helper.checkIfExist("oldUnseen"));

        // These rows are all newer than every earlier row, with n0 the oldest of them.
        for (int i = 0; i < Helper.MAX_PUSH + 10; i++) {
            insert(db, "n" + i, 0, now + 1 + i);
        }
        // The table now holds MAX_PUSH + 12 rows, so the 12 oldest must go: "oldUnseen", "new" and
        // n0 to n9. That leaves n10 as the oldest row kept.
        helper.deleteExtraPushData();
        assertEquals(Helper.MAX_PUSH, DatabaseUtils.queryNumEntries(db, Helper.TABLE_PUSH));
        assertFalse(helper.checkIfExist("n9"));
        assertTrue(helper.checkIfExist("n10"));
    }

    @Test
    public void firstRunAndTabValues() {
        PreditSesstion session = PreditSesstion.getInstance(RuntimeEnvironment.getApplication());
        // The flag is stored per number, so setting it for 99 leaves 98 still true.
        assertTrue(session.isFirstRun(99));
        session.setFirstRun(false, 99);
        assertFalse(session.isFirstRun(99));
        assertTrue(session.isFirstRun(98));
        assertEquals("All", session.getTabValue());
        session.setTabValue("Cricket");
        assertEquals("Cricket", session.getTabValue());
    }

    @Test
    public void installCheckIsFalseOnlyOnce() {
        Context app = RuntimeEnvironment.getApplication();
        // The first call records the install and returns false; every later call returns true.
        assertFalse(StartAppFirst.checkinstallapp(app));
        assertTrue(StartAppFirst.checkinstallapp(app));
    }

    @Test
    public void itemsSortByDeadlineWithTheUnsetOnesLast() {
        // The middle element has no deadLine, so getDeadLine returns null for it. Sorting is
        // expected to put it after both set values.
        List<FullMatch> items = new Gson().fromJson("[{\"deadLine\": \"2\"}, {\"title\": \"x\"}, {\"deadLine\": \"1\"}]",
                new TypeToken<List<FullMatch>>() { }.getType());
        Collections.sort(items);
        List<String> deadlines = new ArrayList<>();
        for (FullMatch item : items) {
            deadlines.add(item.getDeadLine());
        }
        assertEquals(Arrays.asList("1", "2", null), deadlines);
    }
}
