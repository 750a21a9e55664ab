/*
 * Shows the detail of one post passed under the "item" extra: its level-prefixed title, a
 * countdown to its deadline, and the first image whose URL contains "pro", loaded with Picasso.
 * onCreate binds views, listeners and data only when that extra is present; otherwise the layout
 * stays empty. The refresh button reloads only the image. The single countdown is cancelled when
 * the activity is destroyed.
 */
package com.evtara.AppData;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtara.CrModel.PostMathod;
import com.evtara.MatchUtils.MeetV;
import com.evtara.R;
import com.squareup.picasso.Picasso;

public class PlayerPlay extends AppCompatActivity {

    private TextView titleText, deadlineText;
    private ImageView refreshButton;
    private RelativeLayout adBannerLayout;
    private PostMathod postMathod;
    private ImageView proTeamImage;
    private CountDownTimer countDownTimer;


    /**
     * Loads the image first, then the title and deadline. fillImage returns early when offline, so
     * the text still appears without a connection.
     */
    private void addData() {
        fillImage();
        bindData();
    }

    private void initViews() {
        titleText = findViewById(R.id.tv_title);
        deadlineText = findViewById(R.id.time);
        proTeamImage = findViewById(R.id.ivProTeam);
        refreshButton = findViewById(R.id.ivRefresh);
        adBannerLayout = findViewById(R.id.ll_ab_mob_banner);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, MeetV.getSmartBannerHeightDp(this));
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        params.addRule(RelativeLayout.END_OF);
        adBannerLayout.setLayoutParams(params);
        adBannerLayout.setVisibility(View.GONE);
    }

    private void bindData() {
        showTitle(postMathod.getTitle());
        updateDeadline();
    }

    /**
     * Same rule as in PlayerJoy: the text before the first pipe, prefixed by the level. A null
     * title throws and ends up shown as the level followed by ":null".
     */
    private void showTitle(String title) {
        try {
            String mt[] = title.split("\\|");
            String tmpTitle = mt[0];
            titleText.setText(postMathod.getLevel() + ":" + tmpTitle);
        }catch (Exception ex){
            titleText.setText(postMathod.getLevel() + ":" + title);
        }
    }

    /**
     * The deadline is epoch milliseconds held in a string. A null deadline leaves the text
     * unchanged, and a value that cannot be parsed is only logged.
     */
    private void updateDeadline(){
        try {
            if (postMathod.getDeadLine() == null) {
                return;
            }
            long now = System.currentTimeMillis();
            if (Long.valueOf(postMathod.getDeadLine()) > now) {
                deadlineText.setTextColor(getResources().getColor(R.color.colorActive));
                long diff = Long.valueOf(postMathod.getDeadLine()) - now;
                // The old timer is cancelled before a new one is made, so two timers never write
                // to the same view.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }

                countDownTimer = new CountDownTimer(diff, 1000) {
                    public void onTick(long millisUntilFinished) {
                        // With 7,265,000 ms left this gives 2 h, 121 % 60 = 1 m and 7265 % 60 = 5
                        // s, shown as "02h 01m 05s"; hours are not wrapped at 24.
                        int hr = (int) (millisUntilFinished / 3600000);
                        int mnt = (int) (millisUntilFinished / 60000 % 60);
                        int sec = (int) (millisUntilFinished / 1000) % 60;

                        String text = String.format("%02d", hr) + "h "
                                + String.format("%02d", mnt) + "m "
                                + String.format("%02d", sec) + "s";
                        deadlineText.setText("\uD83D\uDD52 " + text);
                    }

                    public void onFinish() {
                        deadlineText.setText("\uD83D\uDD52 Deadline End");
                        deadlineText.setTextColor(getResources().getColor(R.color.colorDead));
                    }
                };
                countDownTimer.start();
            } else {
                deadlineText.setText("\uD83D\uDD52 Deadline End");
                deadlineText.setTextColor(getResources().getColor(R.color.colorDead));
            }
        }catch (Exception ex){ ex.printStackTrace(); }
    }

    @Override
    public void onDestroy() {
        // Stops the countdown so it no longer updates views after the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setListeners() {
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fillImage();
            }
        });
    }

    // Loads the first ProTeam image of the post
    private void fillImage() {
        // When offline the image is left as it was.
        if(!MeetV.isNetConnected(this)) {
            return;
        }

        for (String url : postMathod.getImgUrl()) {
            // The check is on lower-cased text, so ".../PRO_team.png" matches. break stops after
            // the first match, and when nothing matches the image view is not touched.
            if (url.toLowerCase().contains("pro") || url.toLowerCase().contains("proteam")) {
                Picasso.with(this).load(url).into(proTeamImage);
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aplayer_era);
        Bundle bundle = getIntent().getExtras();
        // Views are looked up only in this branch, so without "item" no view is bound and no timer
        // starts.
        if(bundle != null && bundle.containsKey("item")){
            postMathod = bundle.getParcelable("item");

            initViews();

            setListeners();

            addData();
        }
    }
}
