/*
 * A menu screen with two entries, make team (MatchPreview) and start guide (ListTipsApp). It
 * follows the same mode rules as ListTipsApp. In "admob" mode it shows native and banner ads and
 * routes each entry through an interstitial. In "qureka" mode three promo views open the qureka
 * link, and each entry goes through a full-screen dialog. In any other mode the next screen opens
 * directly. tipIndex records which entry was tapped so the dialog's close button knows where to
 * go.
 */
package com.evtara;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.evtara.AppData.MatchPreview;

public class TipsMenu extends AppCompatActivity {
    /**
     * Mixed id sets: native and banner come from set 1, and the interstitial comes from set 3.
     */
    String nativeAdId,interAdId,bannerAdId;
    /**
     * 1 means MatchPreview and 2 means ListTipsApp. It is set by the entry listeners and read by
     * showDialog's close button.
     */
    int tipIndex;
    ImageView bannerdisp,gamebnn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_nenu);
        getSupportActionBar().hide();
        LinearLayout nativeAdContainer;
        RelativeLayout bannerContainer;
        LottieAnimationView animation_view;
        nativeAdContainer = findViewById(R.id.nativeadcontainer);
        bannerContainer = findViewById(R.id.adMobView1);
        animation_view = findViewById(R.id.animationView);
         bannerdisp = findViewById(R.id.bannerdisp);
         gamebnn = findViewById(R.id.gamebnn);

        // The ad ids are assigned only here, and the promo animation, banner image and game button
        // are hidden.
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            nativeAdId= MAConst.ad_native1;
            interAdId= MAConst.ad_inter3;
            bannerAdId= MAConst.ad_banner1;

            nativeAdContainer.setVisibility(View.VISIBLE);
            bannerContainer.setVisibility(View.VISIBLE);
            animation_view.setVisibility(View.GONE);
            bannerdisp.setVisibility(View.GONE);
            gamebnn.setVisibility(View.GONE);

            MainFunction.DisplayAMNative(TipsMenu.this,nativeAdContainer,nativeAdId);
            MainFunction.DisplayAMBanr(TipsMenu.this,bannerContainer,bannerAdId);
        }
        else  if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            // Hides the ad containers and shows the three promo views. Each promo view opens the
            // same qureka link.
            nativeAdContainer.setVisibility(View.GONE);
            bannerContainer.setVisibility(View.GONE);
            animation_view.setVisibility(View.VISIBLE);
            bannerdisp.setVisibility(View.VISIBLE);
            gamebnn.setVisibility(View.VISIBLE);

            animation_view.setVisibility(View.VISIBLE);
            animation_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(TipsMenu.this);
                }
            });

            bannerdisp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(TipsMenu.this);
                }
            });

            gamebnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(TipsMenu.this);
                }
            });

        }
        // The two entries are wired after the mode branch, so their listeners exist in every mode.
        // Their behaviour is decided on each tap from the current isadd.
        TextView startguide = findViewById(R.id.startguide);
        TextView makeTeam = findViewById(R.id.maketeame);

        makeTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before branching so that in "qureka" mode the dialog's close button opens
                // MatchPreview.
                tipIndex = 1;
                if (MAConst.isadd.equalsIgnoreCase("admob"))
                {
                    // Both callbacks open MatchPreview, so the ad failing to load does not block
                    // navigation.
                    MainFunction.startNextAct(TipsMenu.this, interAdId, new AdInterLoad() {
                        @Override
                        public void onAdClosed() {

                            startActivity(new Intent(TipsMenu.this,MatchPreview.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(TipsMenu.this,MatchPreview.class));
                        }
                    });
                }
                else if (MAConst.isadd.equalsIgnoreCase("qureka"))
                {
                    showDialog();
                }
                else
                    startActivity(new Intent(TipsMenu.this,MatchPreview.class));

            }
        });

        startguide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Index 2 routes the dialog's close button to ListTipsApp.
                tipIndex = 2;
                if (MAConst.isadd.equalsIgnoreCase("admob"))
                {
                    MainFunction.startNextAct(TipsMenu.this, interAdId, new AdInterLoad() {
                        @Override
                        public void onAdClosed() {

                            startActivity(new Intent(TipsMenu.this,ListTipsApp.class));
                        }

                        @Override
                        public void onAdFailed() {
                            startActivity(new Intent(TipsMenu.this,ListTipsApp.class));
                        }
                    });
                }
                else if (MAConst.isadd.equalsIgnoreCase("qureka"))
                {
                    showDialog();
                }
                else
                    startActivity(new Intent(TipsMenu.this,ListTipsApp.class));


            }
        });
    }
    /**
     * Same dialog layout and behaviour as ListTipsApp.showDialog. Only close dismisses it, and the
     * main area opens the link without closing. On close, tipIndex 1 opens MatchPreview, 2 opens
     * ListTipsApp, and any other value only dismisses.
     */
    public void showDialog()
    {
        Dialog dialog = new Dialog(TipsMenu.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.q_custom_dialog);

        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView close=dialog.findViewById(R.id.closeImg);
        RelativeLayout main=dialog.findViewById(R.id.mainImg);

        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MAConst.loadqureka(TipsMenu.this);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                if (tipIndex==1) {

                    startActivity(new Intent(TipsMenu.this,MatchPreview.class));
                }
                else if (tipIndex==2) {
                    startActivity(new Intent(TipsMenu.this,ListTipsApp.class));
                }
            }
        });

        dialog.show();
    }
}
