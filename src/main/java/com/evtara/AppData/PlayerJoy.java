/*
 * Shows one match post: a level-prefixed title, a live countdown to its deadline, HTML content
 * with inline images, and a ProTeam row that can open PlayerPlay. The post arrives either as a
 * parcel under the "item" extra, which is drawn at once, or as a bare "url" extra, which has to be
 * fetched first. requestData asks appHelper for the JSON form of the address. onResponse maps the
 * reply to a PostMathod, and fillContent redraws every view from it. The postMathod and
 * countDownTimer fields are shared state that each refresh replaces.
 */
package com.evtara.AppData;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtara.CrModel.PostMathod;
import com.evtara.DataField.AppHelper;
import com.evtara.DataField.Retriofit;
import com.evtara.Functions.EntryFees;
import com.evtara.Functions.UserDataFatch;
import com.evtara.MAConst;
import com.evtara.MainFunction;
import com.evtara.MatchUtils.Helper;
import com.evtara.MatchUtils.MeetV;
import com.evtara.MatchUtils.UtilsIManage;
import com.evtara.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements Retriofit, whose onResponse and onResponseError below receive the results of the
 * requests made through appHelper.
 */
public class PlayerJoy extends AppCompatActivity implements Retriofit {

    private TextView titleText, contentText,refreshButton,timerText,proTeamCount;
    private UtilsIManage imageGetter;
    private PostMathod postMathod;
    private Helper helper;
    private SwipeRefreshLayout refreshLayout;
    /**
     * True when the post came as a parcel and false when only a url came; requestData uses it to
     * pick which address to fetch.
     */
    private boolean fromItem;
    /**
     * url is set only from the "url" extra, and bannerAdId is set only by addBanner in one ad
     * mode.
     */
    private String url,bannerAdId;
    private AppHelper appHelper;
    /**
     * At most one countdown runs: updateDeadline cancels the previous timer before replacing it,
     * and onDestroy cancels the last one.
     */
    private CountDownTimer countDownTimer;
    private RelativeLayout adBannerLayout,proTeamLayout;
    private ImageView statusIcon;
    private TextView statusText;



    /**
     * Hands the current post to PlayerPlay under "item", the key PlayerPlay's onCreate reads; any
     * exception is only logged.
     */
    private void DisplayProTeamdetail() {
        try {
            Intent intent = new Intent(PlayerJoy.this, PlayerPlay.class);
            intent.putExtra("item", postMathod);
            startActivity(intent);
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * The post counts as unlocked when its link id is in the application's unlockedLinkIds. The cast
     * requires the Application to be an LMatch.
     */
    private void ChangeProStatus() {
        if(((LMatch)getApplication()).unlockedLinkIds.contains(postMathod.getLinkId())){
            statusIcon.setImageResource(R.drawable.shield_check_outline);
            statusText.setText("ProTeam enabled, click to view");
        }else{
            statusIcon.setImageResource(R.drawable.ic_ondemand_video_24dp);
            statusText.setText("Watch full video and get ProTeam");
        }
    }



    /**
     * Keeps the text before the first pipe and prefixes the level, so level "T20" with title "A vs
     * B|Final" shows "T20:A vs B". A title with no pipe is shown whole. A null title throws on
     * split, and the catch then shows "T20:null".
     */
    private void getTitleMatch(String title) {
        try {
            String mt[] = title.split("\\|");
            String tmpTitle = mt[0];
            titleText.setText(postMathod.getLevel() + ":" + tmpTitle);
        }catch (Exception ex){
            titleText.setText(postMathod.getLevel() + ":" + title);
        }
    }

    /**
     * The deadline is a string of epoch milliseconds. A null deadline leaves the timer text as it
     * is, and a value Long.valueOf cannot parse throws and is only logged.
     */
    private void updateDeadline(){
        try {
            if (postMathod.getDeadLine() == null) {
                return;
            }
            long now = System.currentTimeMillis();
            // A future deadline starts a countdown that ticks each second; a deadline at or before
            // now shows the end state at once.
            if (Long.valueOf(postMathod.getDeadLine()) > now) {
                timerText.setTextColor(getResources().getColor(R.color.colorActive));
                long diff = Long.valueOf(postMathod.getDeadLine()) - now;
                // Cancelling first keeps a refresh from leaving an older timer that writes into
                // the same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // Hours are not wrapped at 24. For example, 3,723,000 ms gives 1 h, 62 %
                        // 60 = 2 m and 3723 % 60 = 3 s, shown as "01h 02m 03s", while 90,000,000
                        // ms shows 25h.
                        int hr = (int) (millisUntilFinished / 3600000);
                        int mnt = (int) (millisUntilFinished / 60000 % 60);
                        int sec = (int) (millisUntilFinished / 1000) % 60;

                        String text = String.format("%02d", hr) + "h "
                                + String.format("%02d", mnt) + "m "
                                + String.format("%02d", sec) + "s";
                        timerText.setText("\uD83D\uDD52 " + text);
                    }

                    // Reaches the same end state as the past-deadline branch below and switches
                    // the colour from active to dead.
                    public void onFinish() {
                        timerText.setText("\uD83D\uDD52 Deadline End");
                        timerText.setTextColor(getResources().getColor(R.color.colorDead));
                    }
                };
                countDownTimer.start();
            } else {
                timerText.setText("\uD83D\uDD52 Deadline End");
                timerText.setTextColor(getResources().getColor(R.color.colorDead));
            }
        }catch (Exception ex){ ex.printStackTrace(); }
    }

    /**
     * Shows a banner ad in banner_container. Only when MAConst.isadd equals "admob" in any case is
     * bannerAdId set, to MAConst.ad_banner1, before the display call.
     */
    public void addBanner(){
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        layoutParams.addRule(RelativeLayout.END_OF);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.view_border_bottom);
        RelativeLayout adContainer = findViewById(R.id.banner_container);
        if(MAConst.isadd.equalsIgnoreCase("admob")) {
            bannerAdId=MAConst.ad_banner1;
        }
        MainFunction.DisplayAMBanr(this, adContainer, bannerAdId);
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so its ticks no longer write to this activity's views after it is
        // destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.play_play);
        getSupportActionBar().hide();

        helper = Helper.getInstance(this);
        appHelper=new AppHelper(this,this);

        // An "item" extra wins over "url". With neither, fromItem stays false and url stays null,
        // so nothing is loaded and only the banner is added.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null && bundle.containsKey("item")) {
            postMathod = bundle.getParcelable("item");
            fromItem = true;
        } else if (bundle != null && bundle.containsKey("url")) {
            url = bundle.getString("url");
            fromItem = false;
        }

        titleText = findViewById(R.id.tv_title);
        timerText = findViewById(R.id.time);
        refreshLayout = findViewById(R.id.swipe_refresh);
        contentText = findViewById(R.id.tv_content);
        refreshButton = findViewById(R.id.tv_refresh);
        proTeamCount = findViewById(R.id.tvProTeam);
        adBannerLayout = findViewById(R.id.ll_ab_mob_banner);
        // The bottom strip is sized to a smart banner's height, pinned to the bottom and hidden;
        // addBanner fills a different container.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MeetV.getSmartBannerHeightDp(this));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.END_OF);
        adBannerLayout.setLayoutParams(params);
        adBannerLayout.setVisibility(View.GONE);

        proTeamLayout = findViewById(R.id.rlProTeam);
        statusIcon = findViewById(R.id.iv_status);
        statusText = findViewById(R.id.tv_status);



        imageGetter = new UtilsIManage(contentText, this);


        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestData();
            }
        });

        // The spinner is cleared right after the request starts, not when the reply arrives;
        // fillContent clears it again when it redraws.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                requestData();
                refreshLayout.setRefreshing(false);
            }
        });

        // Opens PlayerPlay only when the device is online and the post's link id is in the
        // application's unlocked set; otherwise the tap does nothing.
        proTeamLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!MeetV.isNetConnected(PlayerJoy.this)) {
                    return;
                }
                if(((LMatch)getApplication()).unlockedLinkIds.contains(postMathod.getLinkId())){
                    DisplayProTeamdetail();
                }
            }
        });

        // A parcelled post is drawn at once without a network call, and a throw while drawing is
        // only logged. A bare url goes through requestData first.
        if(fromItem && postMathod != null) {
            try {
                fillContent();
            }catch (Exception ex){
                ex.printStackTrace();
            }
        } else if (!fromItem && url != null) {
            requestData();
        }
        addBanner();
    }

    /**
     * Does nothing when offline. It appends "?alt=json" to the post or extra address and sends it
     * with request code 1, and the reply is then handled in onResponse.
     */
    private void requestData() {

        if(!MeetV.isNetConnected(this)) {
            return;
        }

        if(fromItem && postMathod != null) {
            appHelper.requestGetStringApi(postMathod.getUrl()+"?alt=json",1,true);
        } else if(!fromItem && url != null) {
            appHelper.requestGetStringApi(url+"?alt=json",1,true);
        }
    }

    /**
     * Redraws every view from postMathod, so it may run only after postMathod is set. onCreate and
     * onResponse both call it inside a try.
     */
    private void fillContent() {
        getTitleMatch(postMathod.getTitle());
        updateDeadline();
        int countPro = 0;
        // Counts the image URLs whose lower-cased text contains "pro". With ".../proteam1.png" and
        // ".../logo.png" the count is 1 and the row reads "1 ProTeam". With no such URL the row is
        // hidden and the unlock status is not drawn.
        for (String url : postMathod.getImgUrl()){
            if(url.toLowerCase().contains("pro") || url.toLowerCase().contains("proteam")){
                countPro++;
            }
        }
        if(countPro>0){
            proTeamLayout.setVisibility(View.VISIBLE);
            ChangeProStatus();
            proTeamCount.setText(countPro+" ProTeam");
        }else{
            proTeamLayout.setVisibility(View.GONE);
        }

        try {
            // The link id is marked seen only when the helper reports that it exists; a failure
            // here is logged and drawing goes on.
            if (helper.checkIfExist(postMathod.getLinkId())) {
                helper.pushSeen(postMathod.getLinkId());
            }
        }catch (Exception ex){ ex.printStackTrace();  }

        Spanned spanned;
        // From API 24 the overload that takes flags is used; older releases only have the form
        // without flags. In both cases imageGetter supplies the drawables for <img> tags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(postMathod.getContent(), Html.FROM_HTML_MODE_LEGACY, imageGetter, null);
        } else {
            spanned = Html.fromHtml(postMathod.getContent(), imageGetter, null);
        }

        contentText.setText(spanned);
        // LinkMovementMethod makes the links in the spanned text respond to taps.
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        refreshLayout.setRefreshing(false);
    }

    @Override
    public void onResponse(String response, int requestCode) {

        try {
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.serializeNulls();
            Gson gson = gsonBuilder.create();
            UserDataFatch page = gson.fromJson(response,UserDataFatch.class);
            EntryFees entry = page.getEntry();
            PostMathod post = mapEntryToPost(entry);
            // An entry that could not be read leaves the shown post, and its address, as they are.
            if (post == null) {
                return;
            }
            postMathod = post;
            fillContent();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }

    @Override
    public void onResponseError(VolleyError error, int requestCode) {

    }

    /**
     * Fixed positions are assumed: link index 3 holds the post URL and category 0 holds the level.
     * Fewer entries throw, are caught, and yield null.
     */
    private PostMathod mapEntryToPost(EntryFees entry){
        try {
            PostMathod postModel = new PostMathod();
            postModel.setLinkId(entry.getId().get$t());
            postModel.setTitle(entry.getTitle().get$t());
            postModel.setUrl(MeetV.httpsUrl(entry.getLink().get(3).getHref()));
            postModel.setPostTime(entry.getUpdated().get$t());
            postModel.setContent(entry.getContent().get$t());
            postModel.setLevel(entry.getCategory().get(0).getTerm());
            String content = entry.getContent().get$t();
            // The image list is pulled from the raw HTML content; fillContent here and fillImage
            // in PlayerPlay scan this same list for "pro".
            postModel.setImgUrl(extractUrls(content));

            // Deadline from the title, otherwise from the publish date
            String title = entry.getTitle().get$t();
            String deadLine = MeetV.getTitleTimeLine(title);
            if(deadLine == null){
                // The fallback keeps only the text before the first "T" of the published
                // timestamp, its date part, and passes it to MeetV.getMilliesForPostTime.
                deadLine = MeetV.getMilliesForPostTime(entry.getPublished().get$t().split("T")[0]);
            }
            postModel.setDeadLine(deadLine);
            return postModel;
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return null;
    }

    // Collects the jpg, gif and png URLs found in the given text
    public static List<String> extractUrls(String input)
    {
        List<String> result = new ArrayList<String>();

        String regex = "https?:/(?:/[^/]+)+\\.(?:jpg|gif|png)";
        Pattern p = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(input);
        while (m.find())
        {
            result.add(input.substring(m.start(0),m.end(0)));
        }

        return result;
    }

}
