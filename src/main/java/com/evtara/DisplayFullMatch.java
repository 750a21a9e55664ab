/*
 * Shows a detail text passed in the launching intent, a randomly chosen promo image and an ad area
 * whose form depends on MAConst.isadd. With "admob", a banner and a small native ad are loaded
 * through MainFunction and the promo image is hidden. With the second mode the promo images are
 * shown and tapping one calls MAConst.loadqureka. Any other value leaves the layout's default
 * visibility unchanged.
 */
package com.evtara;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Random;

public class DisplayFullMatch extends AppCompatActivity {

    TextView historyText;
    String nativeAdId, bannerAdId;
    LinearLayout linearLayout;
    ImageView imgGameplay, gamebnn;
    /**
     * Candidates for the promo image; onCreate picks an index in [0, length) at random, so with
     * three entries it is 0, 1 or 2.
     */
    int[] playerAd = {R.drawable.gbanner1, R.drawable.gbanner2, R.drawable.gbanner3};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_match);
        getSupportActionBar().hide();

        // The text comes from the "detail" extra; if the intent lacks it, getStringExtra returns
        // null and the view shows empty text.
        String string = getIntent().getStringExtra("detail");
        historyText = findViewById(R.id.history);
        historyText.setText(string);
        imgGameplay = findViewById(R.id.gamedisp);

        Random rand = new Random();
        int imgPick = rand.nextInt(playerAd.length);
        Drawable drawable = getResources().getDrawable(playerAd[imgPick]);
        imgGameplay.setImageDrawable(drawable);

        RelativeLayout bannerContainer = findViewById(R.id.banner_container);
        linearLayout = findViewById(R.id.banner);
        gamebnn = findViewById(R.id.gamebnn);
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            gamebnn.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.VISIBLE);
            bannerAdId = MAConst.ad_banner1;
            MainFunction.DisplayAMBanr(this, bannerContainer, bannerAdId);

            imgGameplay.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            if (MAConst.isadd.equalsIgnoreCase("admob")) {
                nativeAdId = MAConst.ad_native1;
            }
            LinearLayout linearadNative = findViewById(R.id.nativeadcontainer);
            MainFunction.DisplayAMNativesmall(this, linearadNative, nativeAdId);
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            imgGameplay.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);

            gamebnn.setVisibility(View.VISIBLE);
            gamebnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(DisplayFullMatch.this);
                }
            });
        }
    }

    public void loadQureka(View view) {
        MAConst.loadqureka(this);
    }
}
