/*
 * Exit-confirmation screen whose ads are chosen by MAConst.isadd. Choosing yes leads to a second,
 * cancelable dialog offering exit or rating. Under "admob" an interstitial is shown first and
 * either outcome opens that dialog; under the second mode a full-screen promo dialog must be
 * closed first; otherwise it opens at once. Choosing no starts StartAppFirst, and the back key is
 * ignored, so only these choices leave the screen.
 */
package com.evtara;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.evtara.AppData.StartAppFirst;

public class ExitApp extends AppCompatActivity {
    ImageView bannerdisp, gameBannImageView;
    Dialog appdialog;
    TextView yesButton, exitButton, rateButton, noButton;
    String dialogNativeAdId, nativeAdId, interAdId, bannerAdId;
    RelativeLayout banner_container;
    FrameLayout linearLayout_natch;

    /**
     * Left empty so back does nothing; leaving this screen needs the yes or no buttons.
     */
    @Override
    public void onBackPressed() {
    }

    public void LoadQureka(View view) {
        MAConst.loadqureka(ExitApp.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit_app_d);
        getSupportActionBar().hide();
        yesButton = findViewById(R.id.yes);
        noButton = findViewById(R.id.no);
        banner_container = findViewById(R.id.banner_container);
        gameBannImageView = findViewById(R.id.gamebnn);
        bannerdisp = findViewById(R.id.bannerdisp);
        // Under "admob" the native and banner ads load now and the interstitial id is stored for
        // the yes button; under the second mode only the promo images show.
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            nativeAdId = MAConst.ad_native1;
            interAdId = MAConst.ad_inter2;
            RelativeLayout relativeLayoutad = findViewById(R.id.adMobView1);
            MainFunction.DisplayAMNative(this, relativeLayoutad, nativeAdId);

            gameBannImageView.setVisibility(View.GONE);
            banner_container.setVisibility(View.VISIBLE);
            if (MAConst.isadd.equalsIgnoreCase("admob")) {
                bannerAdId = MAConst.ad_banner3;
            }
            MainFunction.DisplayAMBanr(this, banner_container, bannerAdId);
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            gameBannImageView.setVisibility(View.VISIBLE);
            banner_container.setVisibility(View.GONE);
            bannerdisp.setVisibility(View.VISIBLE);
        }
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            dialogNativeAdId = MAConst.ad_native1;
        }
        yesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MAConst.isadd.equalsIgnoreCase("admob")) {
                    // Either callback opens the exit dialog, so a failed ad still lets the user
                    // reach exit or rate.
                    MainFunction.startNextAct(ExitApp.this, interAdId, new AdInterLoad() {
                        @Override
                        public void onAdClosed() {
                            //rate dialog open
                            exitDialogopen();
                        }

                        @Override
                        public void onAdFailed() {
                            exitDialogopen();
                        }
                    });
                } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
                    // The promo dialog is not cancelable, so its close image is the only path on
                    // to the exit dialog.
                    showDialog();
                } else {
                    exitDialogopen();
                }
            }
        });
        noButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Starts StartAppFirst without finishing this activity, so this screen stays
                // beneath it in the back stack.
                Intent intent = new Intent(ExitApp.this, StartAppFirst.class);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void showDialog() {
        // Full-screen, title-less and non-cancelable, so back or an outside tap cannot dismiss it;
        // tapping the main area calls loadqureka and keeps the dialog open.
        final Dialog dialog_mu = new Dialog(this);
        dialog_mu.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_mu.setCancelable(false);
        dialog_mu.setContentView(R.layout.q_custom_dialog);
        dialog_mu.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView closeimg = dialog_mu.findViewById(R.id.closeImg);
        RelativeLayout mainImg = dialog_mu.findViewById(R.id.mainImg);
        mainImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MAConst.loadqureka(ExitApp.this);
            }
        });
        closeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the exit dialog opens so the two dialogs do not stack.
                dialog_mu.dismiss();
                exitDialogopen();
            }
        });
        dialog_mu.show();
    }

    /**
     * Builds and shows a fresh dialog on each call, replacing the appdialog reference; under
     * "admob" a native ad fills it, under the second mode a tappable promo image does, and it can
     * be cancelled to stay in the app.
     */
    public void exitDialogopen() {
        linearLayout_natch = findViewById(R.id.linear);
        appdialog = new Dialog(this);
        appdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window background lets the exit_app layout's own shape show through.
        appdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        appdialog.setCancelable(true);
        appdialog.setContentView(R.layout.exit_app);
        LinearLayout linearadam = appdialog.findViewById(R.id.nativeadcontainer);
        ImageView bannerdisp = appdialog.findViewById(R.id.bannerdisp2);
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            linearadam.setVisibility(View.VISIBLE);
            bannerdisp.setVisibility(View.GONE);
            dialogNativeAdId = MAConst.ad_native1;
            MainFunction.DisplayAMNative(this, linearadam, dialogNativeAdId);
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            linearadam.setVisibility(View.GONE);
            bannerdisp.setVisibility(View.VISIBLE);
            bannerdisp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(ExitApp.this);
                }
            });
        }
        exitButton = appdialog.findViewById(R.id.txt_aks);
        rateButton = appdialog.findViewById(R.id.txt_rate);
        // Showing before attaching listeners works because clicks arrive on the main thread only
        // after this method returns.
        appdialog.show();
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes this activity and every activity below it with the same affinity,
                // closing the app's stack.
                finishAffinity();
            }
        });
        // Opens the store listing for this app's own package through an ACTION_VIEW intent; the
        // dialog stays open.
        rateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //RATE
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });
    }
}
