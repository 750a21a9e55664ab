/*
 * Splash screen that waits eight seconds and then sends the user on to AdFristMatch or
 * StartAppFirst, as MAConst.isAdFirst chooses. On create it starts OneSignal, clears extra push
 * and post data, and in admob mode preloads an interstitial whose close leads on. On first run,
 * when PreditSesstion.isFirstRun(99) holds, it fetches the privacy page through AppHelper; this
 * class is the Retriofit callback, so the result lands in onResponse or onResponseError, which
 * show the accept dialog or a retry dialog. Accepting, and every later run, goes through
 * appnextClick, which routes by ad mode. One Handler carries both delayed steps.
 */
package com.evtara.AppData;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.evtara.DataField.AppHelper;
import com.evtara.DataField.Retriofit;
import com.evtara.FullProgress;
import com.evtara.Functions.UserDataFatch;
import com.evtara.MAConst;
import com.evtara.MatchUtils.Helper;
import com.evtara.MatchUtils.MeetV;
import com.evtara.MatchUtils.PreditSesstion;
import com.evtara.MatchUtils.UtilsIManage;
import com.evtara.R;
import com.onesignal.OneSignal;

public class MatchAdd extends AppCompatActivity implements Retriofit {

    /**
     * Shared progress dialog, shown for the one second before the interstitial appears and
     * dismissed in that same delayed step.
     */
    public static FullProgress fullProgress;
    /**
     * Created only in admob mode; appnextClick reads it only in that same mode.
     */
    AdmobSh admobSh;
    String interAdId = "";
    /**
     * Builds the privacy dialog without showing it. Accept continues and clears the first-run
     * flag; Reject closes this screen. Back and outside taps do nothing, so one of the two is
     * chosen.
     */
    private AlertDialog privacyDialog(String html) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view2 = getLayoutInflater().inflate(R.layout.pp_privacy_accept, null);
        final TextView textView = view2.findViewById(R.id.tv_content);
        final SwipeRefreshLayout swipeLayout = view2.findViewById(R.id.swipe_refresh);
        // Pulling down clears the spinner at once and reloads nothing, so the gesture leaves the
        // text as it is.
        swipeLayout.setOnRefreshListener(

                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        swipeLayout.setRefreshing(false);
                    }
                }
        );
        // Kept in the utilsIManage field and passed to Html.fromHtml as its image getter, so any
        // images in the page are resolved through it; no tag handler is given.
        this.utilsIManage = new UtilsIManage(textView, this);
        // The overload taking flags exists from API 24.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, this.utilsIManage, null)
                : Html.fromHtml(html, this.utilsIManage, null));
        // Makes links in the rendered HTML open on tap; without it they show but do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        builder.setCancelable(false);
        // Accept runs appnextClick first and then clears the flag for key 99, the same key
        // onCreate checks; a finish() called inside appnextClick does not stop the flag from being
        // written.
        builder.setView(view2).setPositiveButton( "Accept", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                appnextClick();
                PreditSesstion.getInstance(MatchAdd.this).setFirstRun(false, 99);
            }
        }).setNegativeButton( "Reject", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                finish();
            }
        });
        return builder.create();
    }


    AppHelper appHelper;
    Helper helper;
    /**
     * Posts both the splash delay and the one-second interstitial delay; onDestroy removes both.
     */
    Handler handler;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getSupportActionBar().hide();

        // In-focus notifications are shown as system notifications, and the device is unsubscribed
        // when notifications are turned off.
        OneSignal.startInit(this).inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification).unsubscribeWhenNotificationsAreDisabled(true).init();

         fullProgress = new FullProgress();
        helper = Helper.getInstance(this);
        appHelper = new AppHelper(this, this);
        // Each cleanup has its own try, so a failure in the first still lets the second run;
        // failures are only printed.
        try {
            helper.deleteExtraPushData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            helper.deleteExtraPostData();
        } catch (Exception e) {
            e.printStackTrace();
        }


        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            admobSh=new AdmobSh(getApplicationContext());

            // The listener is set before the first request, so when appnextClick has shown the ad,
            // closing it is what moves on from the splash.
            this.admobSh.interstitialAd.setAdListener(new AdListener() {
                public void onAdClosed() {
                    if (MAConst.isAdFirst) {
                        Intent intent=new Intent(MatchAdd.this,AdFristMatch.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    else {
                        Intent intent=new Intent(MatchAdd.this,StartAppFirst.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    // Runs after finish(), which only schedules the close, so a fresh interstitial
                    // is still requested.
                    admobSh.requestNewInterstitial();
                }

                public void onAdLoaded() {

                }

                // Only the error code is logged; with no ad loaded, appnextClick later navigates
                // straight on.
                @Override
                public void onAdFailedToLoad(int i) {
                    Log.e("hhhh",String.valueOf(i));
                }
            });
            this.admobSh.requestNewInterstitial();
        }

        if (MAConst.isadd.equalsIgnoreCase("admob")) {

            // The assignment to interAdId happens inside the log call, so dropping the log drops
            // the assignment.
            Log.e("Add",interAdId=MAConst.ad_inter1);
        }

        // On first run fetch and show the privacy policy, otherwise continue after the splash delay
        handler = new Handler();
        // The Handler was made on the main thread in onCreate, so this step and the dialogs it
        // opens run there.
        handler.postDelayed(new Runnable() {
            public void run() {
                // On first run the privacy page is fetched only when online; offline, the user may
                // retry or leave.
                if (PreditSesstion.getInstance(MatchAdd.this).isFirstRun(99)) {
                    PreditSesstion.getInstance(MatchAdd.this).setAdStatus(MeetV.getDelayTimeMilliseconds(1));
                    if (MeetV.isNetConnected(MatchAdd.this)) {

                        // Request code 1 comes back in onResponse or onResponseError, neither of
                        // which checks it.
                        appHelper.requestGetStringApi(MatchUrl.PRIVACY_URL, 1, true);
                    } else {
                        privacyFailed();
                    }
                } else {
                    appnextClick();
                }
            }
        }, 8000);
    }

    @Override
    protected void onDestroy() {
        // A splash that is left opens nothing later.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * On first run the privacy page could not be had: Retry asks for it again, Exit closes this
     * screen.
     */
    private void privacyFailed() {
        // A reply or retry may arrive after the screen has begun closing, and a dialog cannot be
        // shown on a finishing or destroyed activity.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        new AlertDialog.Builder(this).setMessage("The privacy policy could not be loaded.")
                .setCancelable(false)
                .setPositiveButton("Retry", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The same request again; its result comes back through onResponse or
                        // onResponseError, which can show this dialog once more, so the user loops
                        // until the page loads or they exit.
                        appHelper.requestGetStringApi(MatchUrl.PRIVACY_URL, 1, true);
                    }
                }).setNegativeButton("Exit", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        finish();
                    }
                }).show();
    }




    @Override
    public void onResponse(String response, int code) {
        // Expects a feed whose entry.content.$t holds HTML. Any parse failure or missing field is
        // printed, and the user may retry or leave.
        try {
            GsonBuilder builder = new GsonBuilder();
            builder.serializeNulls();
            Gson gson = builder.create();
            // A reply shaped like {"entry":{"content":{"$t":"<p>Terms</p>"}}} yields the HTML
            // <p>Terms</p>; if entry or content is absent the chain throws NullPointerException,
            // caught below.
            UserDataFatch page = gson.fromJson(response, UserDataFatch.class);
            AlertDialog dialog = privacyDialog(page.getEntry().getContent().get$t());
            dialog.show();
            // Set after show(), which creates the window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        } catch (Exception e) {
            e.printStackTrace();
            privacyFailed();
        }
    }
    @Override
    public void onResponseError(VolleyError error, int code) {
        // Errors are logged, and the user may retry or leave.
        Log.e("Weee", "" + error);
        privacyFailed();

    }


    /**
     * Routes on from the splash by ad mode: admob shows a loaded interstitial after a one-second
     * progress dialog and leaves navigation to onAdClosed, or goes straight on when none is
     * loaded; qureka opens the full-screen dialog; any other mode goes straight on. Going on means
     * starting AdFristMatch when MAConst.isAdFirst is set, otherwise StartAppFirst, and finishing
     * this screen so back does not return to it.
     */
    private void appnextClick() {
        if (MAConst.isadd.equalsIgnoreCase("admob")) {
            try {
                // isLoaded() is false while the request is pending or after it failed, so a slow
                // load falls through to direct navigation.
                if (this.admobSh.interstitialAd.isLoaded()) {

                    fullProgress.show(MatchAdd.this);
                    // The step runs on the shared handler, so an onDestroy within that second
                    // cancels showing the ad.
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            admobSh.interstitialAd.show();
                            fullProgress.getDialog().dismiss();
                        }
                    }, 1000);
                } else if (MAConst.isAdFirst) {
                    Intent intent = new Intent(this, AdFristMatch.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, StartAppFirst.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            } catch (Exception e) {
                if (MAConst.isAdFirst) {
                    Intent intent = new Intent(this, AdFristMatch.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(this, StartAppFirst.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        } else if (MAConst.isadd.equalsIgnoreCase("qureka")) {
            showDialog();

        } else {
            if (MAConst.isAdFirst) {
                Intent intent = new Intent(this, AdFristMatch.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, StartAppFirst.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                finish();
            }
        }
    }

    /**
     * Full-screen dialog that cannot be cancelled: tapping the main image calls MAConst.loadqureka
     * and leaves the dialog open, while the close image dismisses it and moves on as appnextClick
     * does.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        // The MATCH_PARENT sizes below make the dialog full screen.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        // requestWindowFeature above must run before setContentView, or the platform throws.
        dialog.setContentView(R.layout.q_custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView close= dialog.findViewById(R.id.closeImg);
        RelativeLayout relativeLayout= dialog.findViewById(R.id.mainImg);
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MAConst.loadqureka(MatchAdd.this);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                if (MAConst.isAdFirst) {
                    Intent intent = new Intent(MatchAdd.this, AdFristMatch.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(MatchAdd.this, StartAppFirst.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });
        dialog.show();
    }
    /**
     * Replaced each time privacyDialog builds a dialog.
     */
    UtilsIManage utilsIManage;

}
