/*
 * Shows a vertical list of level tabs and a horizontal list of match posts read from a JSON feed,
 * and opens a post's detail screen when one is tapped. loadTab reads the saved tab from
 * PreditSesstion and requests either the all-posts URL or a per-level URL through AppHelper. The
 * reply comes back to onResponse, which parses it with Gson, builds the tab names and the ordered
 * post list, and hands both to setAdapter. Tapping a tab saves the new tab value and calls loadTab
 * again, sometimes after an interstitial or a full-screen dialog, depending on MAConst.isadd. A
 * local broadcast received while the activity is started also reloads the current tab.
 */
package com.evtara.AppData;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtara.AdInterLoad;
import com.evtara.CrModel.ButtonPush;
import com.evtara.CrModel.PostMathod;
import com.evtara.DataField.AppHelper;
import com.evtara.DataField.Retriofit;
import com.evtara.Functions.EntryFees;
import com.evtara.Functions.GroundField;
import com.evtara.Functions.TeamToPlay;
import com.evtara.Functions.Vlog;
import com.evtara.MAConst;
import com.evtara.MainFunction;
import com.evtara.MatchUtils.Helper;
import com.evtara.MatchUtils.MeetV;
import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Retriofit so that AppHelper, built with this activity as its callback, can report
 * results through onResponse and onResponseError; the click listener handles the refresh text and
 * the refresh listener handles the swipe gesture.
 */
public class MatchPreview extends AppCompatActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, Retriofit {
    /**
     * Set by the first back press and cleared by a Handler 2000 ms later; a second press inside
     * that window leaves the activity.
     */
    boolean backPressedOnce = false;
    PreditSesstion preditSesstion;
    MapAdapter mapAdapter;
    LinearLayoutManager linearLayoutManager;
    ImageView imgBackground;
    TextView txtRefresh;
    Helper helper;
    TextView textView;
    ImageView gameBannImageView;
    RelativeLayout relativeLayout;
    RecyclerView tabRecyclerView;
    DetaislOfFullMatch detaislOfFullMatch;
    private SwipeRefreshLayout refreshLayout;
    int found = 0;
    AppHelper appHelper;
    RecyclerView recyclerView;
    /**
     * Tab names shown by mapAdapter, with "All" first. Once it holds entries, setAdapter refills
     * this list in place instead of replacing it.
     */
    List<String> stringList;
    /**
     * Posts in display order; positions reported by DetaislOfFullMatch clicks index into this
     * list. It stays null until the first response, and a null or empty list is what makes the
     * refresh text appear when loading fails.
     */
    List<PostMathod> postMathods;
    String bannerAdId, interAdId;
    /**
     * Reloads the current tab whenever the local broadcast registered in onStart arrives; it is
     * unregistered in onStop, so broadcasts sent while the activity is stopped are not seen.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, final Intent intent) {
            loadTab();
        }
    };

    public void LoadQureka(View view) {
        MAConst.loadqureka(this);
    }
    /**
     * Chooses the visible banner area from MAConst.isadd. In the ad-network mode the container is
     * shown and filled with bannerAdId; in the other recognized mode only the image banner is
     * shown; for any other value both keep their layout visibility.
     */
    public void addBanner() {
        RelativeLayout.LayoutParams localLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        localLayoutParams.addRule(RelativeLayout.END_OF, RelativeLayout.TRUE);
        localLayoutParams.addRule(RelativeLayout.ABOVE, R.id.view_border_bottom);
        RelativeLayout bannerContainer = findViewById(R.id.banner_container);
        gameBannImageView = findViewById(R.id.gamebnn);
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
        bannerAdId = MAConst.ad_banner1;
        bannerContainer.setVisibility(View.VISIBLE);
        gameBannImageView.setVisibility(View.GONE);
        MainFunction.DisplayAMBanr(MatchPreview.this, bannerContainer, bannerAdId);
    } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
        bannerContainer.setVisibility(View.GONE);
        gameBannImageView.setVisibility(View.VISIBLE);
    }
  }


    @Override
    public void onResume() {
        super.onResume();
        setupBadge();
    }

    @Override
    public void onDestroy() {
        // Recycles the match rows, which stops their countdowns.
        recyclerView.setAdapter(null);
        super.onDestroy();
    }

    /**
     * Order matters here: preditSesstion, appHelper, txtRefresh and both RecyclerViews must exist
     * before loadTab runs, because loadTab reads the saved tab and requestFeed touches txtRefresh.
     * interAdId is set only in the ad-network mode and stays null otherwise.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_preview);

        getSupportActionBar().hide();

        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            interAdId = MAConst.ad_inter3;
        }

        preditSesstion = PreditSesstion.getInstance(this);
        appHelper = new AppHelper(this, this);

        helper = Helper.getInstance(this);
        imgBackground = findViewById(R.id.iv_bg);

        txtRefresh = findViewById(R.id.tv_refresh);

        relativeLayout = findViewById(R.id.ll_ab_mob_banner);
        // The ad bar gets the smart-banner height from MeetV and is pinned to the bottom, but it
        // starts hidden.
        final RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MeetV.getSmartBannerHeightDp(this));
        bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bannerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.setLayoutParams(bannerParams);
        relativeLayout.setVisibility(View.GONE);

        refreshLayout = findViewById(R.id.swiperefresh);

        recyclerView = findViewById(R.id.recycler_view);

        // Match posts scroll horizontally, while tabRecyclerView lists the tabs vertically.
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(horizontalLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        tabRecyclerView = findViewById(R.id.recycler_tab);

        linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        tabRecyclerView.setLayoutManager(linearLayoutManager);
        tabRecyclerView.setItemAnimator(new DefaultItemAnimator());

        refreshLayout.setOnRefreshListener(this);
        txtRefresh.setOnClickListener(this);

        loadTab();

        addBanner();

    }

    /**
     * The spinner is stopped at once because loadTab only starts the request; the new data arrives
     * later through onResponse.
     */
    @Override
    public void onRefresh() {
        loadTab();
        refreshLayout.setRefreshing(false);
    }

    /**
     * The tab adapter is built once, and later calls copy the new names into this.stringList so
     * the first click listener stays attached. The post adapter is replaced on every call. In both
     * branches the tab list scrolls to the saved tab; indexOf returns -1 if that name is not among
     * the new tabs.
     */
    private void setAdapter(List<PostMathod> postMathodList, List<String> stringList) {

        setupBadge();

        // If the existing list is empty, the else branch runs and a fresh MapAdapter with a new
        // listener replaces the old one.
        if (mapAdapter != null && this.stringList.size() > 0) {
            this.stringList.clear();
            this.stringList.addAll(stringList);
            mapAdapter.notifyDataSetChanged();
            linearLayoutManager.scrollToPosition(this.stringList.indexOf(preditSesstion.getTabValue()));
        } else {
            this.stringList = stringList;
            mapAdapter = new MapAdapter(this, stringList);
            tabRecyclerView.setAdapter(mapAdapter);
            mapAdapter.setOnItemClickListener(new MapAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, final int position) {

                    // Stored so that the dialog's close handler in showDialog knows which tab was
                    // tapped.
                    tabPosition = position;

                    // In the ad-network mode the tab switch waits until the interstitial closes or
                    // fails. In the other recognized mode it waits until the dialog is closed.
                    // Otherwise it happens at once.
                    if (MAConst.isadd.equalsIgnoreCase("admob")) {
                        MainFunction.startNextAct(MatchPreview.this, interAdId, new AdInterLoad() {
                            @Override
                            public void onAdClosed() {
                                // position is checked again against the current list, which may
                                // have been refilled while the ad was up.
                                if (MatchPreview.this.stringList != null && MatchPreview.this.stringList.size() > position) {
                                    preditSesstion.setTabValue(MatchPreview.this.stringList.get(position));
                                    mapAdapter.notifyDataSetChanged();
                                    loadTab();
                                }
                            }

                            @Override
                            public void onAdFailed() {
                                if (MatchPreview.this.stringList != null && MatchPreview.this.stringList.size() > position) {
                                    preditSesstion.setTabValue(MatchPreview.this.stringList.get(position));
                                    mapAdapter.notifyDataSetChanged();
                                    loadTab();
                                }
                            }
                        });
                    } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
                        showDialog();
                    } else {
                        if (MatchPreview.this.stringList != null && MatchPreview.this.stringList.size() > position) {
                            preditSesstion.setTabValue(MatchPreview.this.stringList.get(position));
                            mapAdapter.notifyDataSetChanged();
                            loadTab();
                        }
                    }

                }
            });

            linearLayoutManager.scrollToPosition(this.stringList.indexOf(preditSesstion.getTabValue()));

        }

        // postMathods is set before the new adapter can report clicks, so click positions always
        // index the list that adapter shows.
        this.postMathods = postMathodList;
        detaislOfFullMatch = new DetaislOfFullMatch(this, postMathodList);
        recyclerView.setAdapter(detaislOfFullMatch);
        detaislOfFullMatch.setOnItemClickListener(new DetaislOfFullMatch.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position, boolean loginClicked) {
                // Taps do nothing when there is no network connection.
                if (!MeetV.isNetConnected(MatchPreview.this)) {
                    return;
                }

                // A login tap in a developer session goes to sendData; every other tap opens the
                // post's detail screen.
                if (loginClicked && preditSesstion.isDev())
                    sendData(position);
                else {
                    navigateToDetailPage(position);
                    found = position;
                }
            }
        });
    }

    /**
     * Copies the post's fields into a ButtonPush; the first extracted image URL becomes the
     * banner, or an empty string if the content had no image.
     */
    private void sendData(int position) {
        PostMathod postMathod = postMathods.get(position);

        ButtonPush buttonPush = new ButtonPush();
        buttonPush.setLinkId(postMathod.getLinkId());

        if (postMathod.getImgUrl().size() > 0)
            buttonPush.setBanner(postMathod.getImgUrl().get(0));
        else
            buttonPush.setBanner("");

        buttonPush.setLevel(postMathod.getLevel());
        buttonPush.setTitle(postMathod.getTitle());
        buttonPush.setDeadLine(postMathod.getDeadLine());
        buttonPush.setPostUrl(postMathod.getUrl());
        buttonPush.setPostTime(postMathod.getPostTime());

    }

    private void navigateToDetailPage(int position) {
        try {
            openPost(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the PostMathod itself as the "item" extra, which compiles only if PostMathod is
     * Serializable or Parcelable. An out-of-range position throws, and the catch only prints it.
     */
    public void openPost(int position) {
        try {
            Intent intent = new Intent(MatchPreview.this, PlayerJoy.class);
            intent.putExtra("item", postMathods.get(position));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.tv_refresh:
                loadTab();
                break;


            default:
                break;
        }
    }

    /**
     * Existing posts stay on screen; the refresh text appears only when nothing has been shown
     * yet. apiType is not checked.
     */
    @Override
    public void onResponseError(VolleyError error, int apiType) {

        if (postMathods == null || postMathods.size() <= 0)
            txtRefresh.setVisibility(View.VISIBLE);

        Toast.makeText(this, "Server not responding", Toast.LENGTH_LONG).show();
    }

    /**
     * Splits posts into upcoming (deadline later than now) and past, orders each group by
     * PostMathod's compareTo, reverses the past group, and returns upcoming followed by past. For
     * example, with now = 200 and deadlines 100, 300, 50 and 400, upcoming holds 300 and 400 and
     * past holds 100 and 50.
     */
    private List<PostMathod> getList(GroundField groundField) {

        List<PostMathod> postMathodList = new ArrayList<>();
        List<PostMathod> postMathodsRemaining = new ArrayList<>();

        for (EntryFees fee : groundField.getEntry()) {
            PostMathod mathod = getPostData(fee);

            // An entry that could not be read has no deadline and is left out. Otherwise the
            // deadline must be a decimal millisecond string; anything else makes parseLong
            // throw, onResponse catches it, and the displayed lists stay unchanged.
            if (mathod.getDeadLine() == null) {
                continue;
            }
            if (Long.parseLong(mathod.getDeadLine()) > System.currentTimeMillis()) {
                postMathodList.add(mathod);
            } else {
                postMathodsRemaining.add(mathod);
            }
        }

        if (postMathodList.size() > 1) {
            Collections.sort(postMathodList);
        }

        Collections.sort(postMathodsRemaining);
        Collections.reverse(postMathodsRemaining);

        postMathodList.addAll(postMathodsRemaining);

        return postMathodList;
    }

    /**
     * Gson maps the whole reply onto Vlog. A parse error or a missing feed throws into the catch,
     * which only prints it, so the screen keeps what it already showed. The level list is saved in
     * PreditSesstion before the adapters are rebuilt.
     */
    @Override
    public void onResponse(String response, int apiType) {

        if (response != null)
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();

                Vlog vlog = gson.fromJson(response, Vlog.class);

                if (vlog.getFeed().getEntry() != null && vlog.getFeed().getEntry().size() > 0) {
                    List<String> levelList = getLevelList(vlog.getFeed().getCategory());
                    preditSesstion.setLevel(levelList);

                    setAdapter(getList(vlog.getFeed()), levelList);

                } else {

                    // An empty feed still resets the screen: posts are cleared and the tab list
                    // shrinks to just "All".
                    Toast.makeText(this, "No Data available", Toast.LENGTH_LONG).show();

                    postMathods = new ArrayList<>();

                    List<String> level = new ArrayList<>();
                    level.add("All");

                    setAdapter(new ArrayList<>(), level);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    private List<String> getLevelList(List<TeamToPlay> teamToPlay) {

        List<String> levelList = new ArrayList<>();

        // "All" always comes first, matching the special case in loadTab; the other
        // tabs follow the feed's category order.
        levelList.add("All");
        for (TeamToPlay categoryItem : teamToPlay) {
            levelList.add(categoryItem.getTerm());
        }
        return levelList;
    }

    /**
     * Shows Helper's push count on the badge and hides the badge when the count is 0; visibility
     * is changed only when it differs from the wanted state.
     */
    private void setupBadge() {

        try {
            if (textView != null) {
                int pushCount = helper.getPushCount();
                if (pushCount != 0) {
                    textView.setText(String.valueOf(pushCount));

                    if (textView.getVisibility() != View.VISIBLE) {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (textView.getVisibility() != View.GONE) {
                        textView.setVisibility(View.GONE);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_LONG).show();

        // A Handler created without arguments uses the calling thread's looper, here the main
        // thread, so the flag is reset on the UI thread after 2000 ms.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);
    }

    /**
     * An empty saved tab is treated as "All" and written back. "All" is matched ignoring case and
     * loads the all-posts URL; any other name is passed to MeetV.getLevelUrl.
     */
    private void loadTab() {
        String tabValue = preditSesstion.getTabValue();

        if ("".equals(tabValue)) {
            preditSesstion.setTabValue("All");
            tabValue = "All";
        }

        if (tabValue.equalsIgnoreCase("All")) {
            requestFeed(MeetV.getAllUrl());
        } else {
            requestFeed(MeetV.getLevelUrl(tabValue));
        }

    }

    /**
     * Offline, no request is made, and the refresh text appears only if no posts have been shown
     * yet. 1234 comes back as apiType, which neither callback checks.
     */
    private void requestFeed(String url) {
        if (MeetV.isNetConnected(MatchPreview.this)) {
            txtRefresh.setVisibility(View.GONE);
            appHelper.requestGetStringApi(url, 1234, true);

        } else {
            if (postMathods == null || postMathods.size() <= 0)
                txtRefresh.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        registerReceiver();
    }

    @Override
    public void onStop() {
        unregisterReceiver();
        super.onStop();
    }

    /**
     * The filter matches only this one action string, and the receiver ignores the intent's
     * extras.
     */
    private void registerReceiver() {
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,
                new IntentFilter("fantasy_cricket_team_push"));
    }

    private void unregisterReceiver() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    /**
     * Reads one feed entry into a PostMathod. Any missing part throws, and the catch returns a
     * blank PostMathod, which getList drops.
     */
    private PostMathod getPostData(EntryFees entry) {
        try {
            PostMathod mathod = new PostMathod();


            mathod.setLinkId(entry.getId().get$t());

            mathod.setTitle(entry.getTitle().get$t());

            // Fewer than four links throws here, and the catch returns an empty PostMathod
            // instead, which getList leaves out.
            mathod.setUrl(MeetV.httpsUrl(entry.getLink().get(3).getHref()));


            mathod.setPostTime(entry.getUpdated().get$t());
            // Only the first category becomes the level; a post with no category ends up as an
            // empty PostMathod, which getList leaves out.
            mathod.setLevel(entry.getCategory().get(0).getTerm());
            mathod.setContent(entry.getContent().get$t());
            // Image URLs are taken from the post's HTML content; sendData uses the first one as
            // the banner.
            mathod.setImgUrl(extractUrls(entry.getContent().get$t()));


            // Deadline comes from the title if present, otherwise from the publish date
            String dateTimeStr = MeetV.getTitleTimeLine(entry.getTitle().get$t());
            if (dateTimeStr == null) {

                // Only the part before "T" is passed, so for a published value of the form
                // dateTtime the time of day is dropped before it is turned into milliseconds.
                dateTimeStr = MeetV.getMilliesForPostTime(entry.getPublished().get$t().split("T")[0]);
            }

            mathod.setDeadLine(dateTimeStr);


            return mathod;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PostMathod();
    }

    public static List<String> extractUrls(String input) {
        List<String> result = new ArrayList<String>();
        Pattern pattern = Pattern.compile(
                "https?:/" +
                        "(?:/[^/]+)+\\.(?:jpg|gif|png)",
                Pattern.CASE_INSENSITIVE);

        Matcher matcher = pattern.matcher(input);
        while (matcher.find()) {
            int matchStart = matcher.start(0);
            int matchEnd = matcher.end(0);
            result.add(input.substring(matchStart, matchEnd));
        }

        return result;
    }
    int tabPosition=0;
    /**
     * Shows a full-screen dialog that cannot be cancelled, so back presses and outside taps do not
     * close it and the tab switch happens only through the close image. Tapping the main image
     * calls MAConst.loadqureka and leaves the dialog open.
     */
    public void showDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.q_custom_dialog);
        dialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        RelativeLayout mainImg = dialog.findViewById(R.id.mainImg);

        mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MAConst.loadqureka(MatchPreview.this);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                // tabPosition is checked because the tab list may have been refilled while the dialog
                // was up.
                if (stringList != null && stringList.size() > tabPosition) {
                    preditSesstion.setTabValue(stringList.get(tabPosition));
                    mapAdapter.notifyDataSetChanged();
                    loadTab();
                }
            }
        });
        dialog.show();
    }


}
