/*
 * Robolectric tests for the match list screen, the post screen PlayerJoy and the ProTeam screen
 * PlayerPlay, run against the feed at base through AppRun's helpers. The expected data is four
 * posts under Kabaddi, Football and Cricket: the first is running with a deadline hours ahead and
 * the third has ended. Each screen is opened, then waitUntil polls until the asynchronous feed
 * load fills the adapter. The tab choice lives in PreditSesstion and unlocked posts live in the
 * application, so tests set them before opening a screen.
 */
package com.evtara.AppData;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtara.AppRun;
import com.evtara.CrModel.PostMathod;
import com.evtara.MatchUtils.MeetV;
import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.R;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MatchListTest extends AppRun {
    private ActivityController<MatchPreview> screen;
    private MatchPreview preview;
    private RecyclerView rows;
    private RecyclerView tabs;

    private void open(int count) throws Exception {
        screen = build(MatchPreview.class, new Intent());
        preview = screen.get();
        rows = preview.findViewById(R.id.recycler_view);
        tabs = preview.findViewById(R.id.recycler_tab);
        // The row count doubles as the sign that the load finished: 4 for all posts, 0 for a label
        // with none.
        waitUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == count);
    }

    private List<PostMathod> posts() {
        return ((DetaislOfFullMatch) rows.getAdapter()).postMathods;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private View bind(int position) {
        // Creating and binding a holder directly reads any row, laid out or not; idle then runs
        // the main-thread work the bind posted.
        RecyclerView.ViewHolder holder = rows.getAdapter().createViewHolder(rows, position);
        rows.getAdapter().bindViewHolder(holder, position);
        idle();
        return holder.itemView;
    }

    @Test
    public void showsLabelTabsAndRunningPostsBeforeEndedOnes() throws Exception {
        open(4);
        // All comes first, then the labels.
        assertEquals(List.of("All", "Kabaddi", "Football", "Cricket"), ((MapAdapter) tabs.getAdapter()).stringList);
        List<String> ids = new ArrayList<>();
        for (PostMathod post : posts()) {
            ids.add(post.getLinkId());
        }
        assertEquals(List.of("post-1001", "post-1002", "post-1003", "post-1004"), ids);
    }

    @Test
    public void tabClickLoadsThatLabel() throws Exception {
        open(4);
        idle();
        // Position 3 is Cricket in the tab list checked above; its two posts replace the four.
        tabs.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitUntil(() -> rows.getAdapter().getItemCount() == 2);
        assertEquals("Cricket", PreditSesstion.getInstance(preview).getTabValue());
        assertEquals("Cricket", posts().get(1).getLevel());
    }

    @Test
    public void pushBroadcastReloadsTheSavedTab() throws Exception {
        open(4);
        PreditSesstion.getInstance(preview).setTabValue("Football");
        // The push broadcast reloads whatever tab is saved, here Football with its single post,
        // not the tab on screen.
        LocalBroadcastManager.getInstance(preview).sendBroadcast(new Intent("fantasy_cricket_team_push"));
        waitUntil(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void entryWithoutItsOwnLinkIsLeftOutAndTheOthersShow() throws Exception {
        open(4);
        JsonObject feed;
        try (InputStream in = new URL(MeetV.getAllUrl()).openStream()) {
            // The test reads the same feed the screen loaded, drops the first entry's link array
            // and hands the edited text to onResponse directly.
            feed = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
        feed.getAsJsonObject("feed").getAsJsonArray("entry").get(0).getAsJsonObject().remove("link");
        preview.onResponse(feed.toString(), 1234);
        // Only the entry without link is left out; the other three still become rows.
        assertEquals(3, posts().size());
    }

    @Test
    public void labelWithoutPostsShowsOnlyAllTab() throws Exception {
        // Saved before the screen opens, so its first load asks for this label, which has no posts
        // and leaves just the All tab.
        PreditSesstion.getInstance(RuntimeEnvironment.getApplication()).setTabValue("Hockey");
        open(0);
        assertEquals(List.of("All"), ((MapAdapter) tabs.getAdapter()).stringList);
    }

    @Test
    public void serverErrorShowsRetryText() throws Exception {
        // Later requests from the screen hit a missing path, so the load fails and the retry text
        // must appear.
        MatchUrl.B_URL = base + "/missing";
        preview = start(MatchPreview.class);
        TextView retry = preview.findViewById(R.id.tv_refresh);
        waitUntil(() -> retry.getVisibility() == View.VISIBLE);
    }

    @Test
    public void rowShowsTeamsCountsAndDeadline() throws Exception {
        open(4);
        View running = bind(0);
        assertEquals("Red Lions ", text(running, R.id.tv_team1));
        assertEquals(" Blue Tigers", text(running, R.id.tv_team2));
        assertEquals("Match 4 Preview", text(running, R.id.tv_title));
        assertEquals("1 ProTeam", text(running, R.id.tvProTeam));
        assertEquals("1 SL Team", text(running, R.id.tvTeam));
        // Hour digits of 04 or 05 require the first post's deadline to be at least four and under
        // six hours after the test clock.
        assertTrue(text(running, R.id.time), text(running, R.id.time).matches("\uD83D\uDD52 0[45]h \\d\\dm \\d\\ds"));

        View ended = bind(2);
        // An ended row shows its deadline as a fixed date, not a countdown, and hides the SL team
        // count.
        assertEquals("\uD83D\uDD52 " + MeetV.getMilliesToStr2(Long.parseLong(posts().get(2).getDeadLine())),
                text(ended, R.id.time));
        assertEquals(View.GONE, ended.findViewById(R.id.tvTeam).getVisibility());
    }

    @Test
    public void rowClickOpensThatPost() throws Exception {
        open(4);
        idle();
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        PostMathod post = assertOpens(preview, PlayerJoy.class).getParcelableExtra("item");
        assertEquals("post-1001", post.getLinkId());
        // The long click must report it was handled and open the same post screen.
        assertTrue(rows.findViewHolderForAdapterPosition(0).itemView.performLongClick());
        assertOpens(preview, PlayerJoy.class);
    }

    @Test
    public void countdownsStopWhenTheirScreensClose() throws Exception {
        open(4);
        idle();
        // The post goes in as a Parcelable extra under "item", the same key a row click uses.
        Intent item = new Intent().putExtra("item", posts().get(0));
        assertCountdownStops(screen, rows.findViewHolderForAdapterPosition(0).itemView);
        ActivityController<PlayerJoy> joy = build(PlayerJoy.class, new Intent(item));
        assertCountdownStops(joy, joy.get().getWindow().getDecorView());
        ActivityController<PlayerPlay> play = build(PlayerPlay.class, new Intent(item));
        assertCountdownStops(play, play.get().getWindow().getDecorView());
    }

    private static void assertCountdownStops(ActivityController<?> screen, View root) {
        String left = text(root, R.id.time);
        screen.pause().stop().destroy();
        // Three seconds of looper time would change a per-second countdown's text, so an unchanged
        // text means the ticks stopped with the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(left, text(root, R.id.time));
    }

    @Test
    public void postRendersFromItemAndFromUrlAndProTeamOpensWhenUnlocked() throws Exception {
        open(4);
        PostMathod post = posts().get(0);
        PlayerJoy joy = start(PlayerJoy.class, new Intent().putExtra("item", post));
        assertPost(joy.getWindow().getDecorView(), "Watch full video and get ProTeam");

        // The url form makes the screen fetch the post itself, so the test waits for its body
        // before checking.
        PlayerJoy fetched = start(PlayerJoy.class, new Intent().putExtra("url", base + "/feeds/posts/default/1001"));
        waitUntil(() -> text(fetched.getWindow().getDecorView(), R.id.tv_content).contains("Red Lions bat deep"));
        assertPost(fetched.getWindow().getDecorView(), "Watch full video and get ProTeam");

        ((LMatch) RuntimeEnvironment.getApplication()).unlockedLinkIds.add(post.getLinkId());
        // Marking the id unlocked on the application changes the status text and makes the ProTeam
        // row open PlayerPlay.
        PlayerJoy unlocked = start(PlayerJoy.class, new Intent().putExtra("item", post));
        assertPost(unlocked.getWindow().getDecorView(), "ProTeam enabled, click to view");
        unlocked.findViewById(R.id.rlProTeam).performClick();
        assertOpens(unlocked, PlayerPlay.class);
    }

    private static void assertPost(View screen, String status) {
        assertEquals("Cricket:Red Lions vs Blue Tigers", text(screen, R.id.tv_title));
        assertTrue(text(screen, R.id.tv_content).contains("Red Lions bat deep"));
        assertEquals("1 ProTeam", text(screen, R.id.tvProTeam));
        assertEquals(status, text(screen, R.id.tv_status));
    }

    @Test
    public void proTeamScreenShowsImageAndDeadline() throws Exception {
        open(4);
        PlayerPlay play = start(PlayerPlay.class, new Intent().putExtra("item", posts().get(0)));
        View screen = play.getWindow().getDecorView();
        assertEquals("Cricket:Red Lions vs Blue Tigers", text(screen, R.id.tv_title));
        assertTrue(text(screen, R.id.time).matches("\uD83D\uDD52 0[45]h \\d\\dm \\d\\ds"));
        ImageView image = play.findViewById(R.id.ivProTeam);
        // The picture loads asynchronously, so the test waits for the drawable rather than
        // checking it at once.
        waitUntil(() -> image.getDrawable() != null);
    }

    @Test
    public void extractsPictureLinks() {
        String html = "<p>x</p><img src=\"http://a.example/img/pro1.png\"/><p>y</p><img src=\"https://b.example/t.JPG\"/>";
        // Both schemes are kept, the extension's case is untouched, the order follows the HTML and
        // the surrounding text is dropped.
        assertEquals(List.of("http://a.example/img/pro1.png", "https://b.example/t.JPG"), MatchPreview.extractUrls(html));
    }
}
