/*
 * Shows a contest screen whose ad layout depends on MAConst.isadd. In the ad-network mode it fills
 * a native ad container and a banner container. In the other recognized mode it shows bouncing
 * image areas, and tapping any of them calls MAConst.loadqureka. Tapping the content card opens
 * TipsMenu: after an interstitial in the first mode, after the full-screen dialog is closed in the
 * second, and directly for any other value.
 */
package com.evtara.AppData;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evtara.AdInterLoad;
import com.evtara.MAConst;
import com.evtara.MainFunction;
import com.evtara.R;
import com.evtara.TipsMenu;

public class Matchcon extends AppCompatActivity {

    ImageView bannerdisp;
    LinearLayout cardConcent;
    ImageView playQuizeapp;
    ImageView playCruck,gamebnn;
    LinearLayout linear;
    String interAdId;

    String bannerAdId, nativeAdId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.m_contest);
        getSupportActionBar().hide();
        cardConcent = findViewById(R.id.concent);
        playQuizeapp = findViewById(R.id.crickrt2);
        playCruck = findViewById(R.id.crickrt1);
        bannerdisp = findViewById(R.id.bannerdisp);
        linear=findViewById(R.id.gamearea);
        gamebnn=findViewById(R.id.gamebnn);

        LinearLayout nativeNew=findViewById(R.id.nativeadcontainer);
        RelativeLayout bannerNew=findViewById(R.id.adMobView1);

        // For any other isadd value neither branch runs, so each view keeps the visibility set in
        // the layout and no tap listeners are attached to the image areas.
        if (MAConst.isadd.equalsIgnoreCase("admob")) {

            nativeNew.setVisibility(View.VISIBLE);
            bannerNew.setVisibility(View.VISIBLE);
            bannerdisp.setVisibility(View.GONE);
            gamebnn.setVisibility(View.GONE);
            linear.setVisibility(View.GONE);
            nativeAdId = MAConst.ad_native2;
            MainFunction.DisplayAMNative(Matchcon.this, nativeNew, nativeAdId);
            bannerAdId = MAConst.ad_banner2;
            MainFunction.DisplayAMBanr(Matchcon.this, bannerNew, bannerAdId);
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            nativeNew.setVisibility(View.GONE);
            bannerNew.setVisibility(View.GONE);
            bannerdisp.setVisibility(View.VISIBLE);
            gamebnn.setVisibility(View.VISIBLE);
            linear.setVisibility(View.VISIBLE);

            // One Animation instance is started on both images, so they bounce in step.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.bounceanim);
            playQuizeapp.startAnimation(anim);
            playCruck.startAnimation(anim);

            linear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                MAConst.loadqureka(Matchcon.this);

                }
            });
            bannerdisp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MAConst.loadqureka(Matchcon.this);
                }
            });


            gamebnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MAConst.loadqureka(Matchcon.this);
                }
            });
        }

        // interAdId stays null outside the ad-network mode; only that mode's click path reads it.
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            interAdId = MAConst.ad_inter2;
        }

        cardConcent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAConst.isadd.equalsIgnoreCase("admob")) {
                    // Both callbacks open TipsMenu, so a failed interstitial does not block the
                    // move to the next screen.
                    MainFunction.startNextAct(Matchcon.this, interAdId, new AdInterLoad() {
                        @Override
                        public void onAdClosed() {
                            Intent intent= new Intent(Matchcon.this, TipsMenu.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onAdFailed() {
                           Intent intent= new Intent(Matchcon.this, TipsMenu.class);
                            startActivity(intent);
                        }
                    });
                } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
                    showDialog();
                }else {
                    Intent intent= new Intent(Matchcon.this, TipsMenu.class);
                    startActivity(intent);
                }
            }
        });
    }
    /**
     * The dialog cannot be cancelled, so the close image is the only way out, and it always opens
     * TipsMenu. Tapping the main image calls MAConst.loadqureka and keeps the dialog showing.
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
                MAConst.loadqureka(Matchcon.this);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

                Intent intent= new Intent(Matchcon.this, TipsMenu.class);
                startActivity(intent);

            }
        });
        dialog.show();
    }
}
