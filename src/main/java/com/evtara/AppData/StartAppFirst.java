/*
 * Runs the start screen. It chooses which ad views to show from MAConst.isadd, reports the package
 * name to a server on the first launch, and routes the back and next actions through an ad step
 * before opening ExitApp or Matchcon. In the "admob" mode the step is an interstitial, and both
 * its close and its failure continue. In the other named mode the step is a full-screen dialog,
 * and adAction records which button opened it so the dialog's close knows where to go. Ad ids are
 * filled in onCreate and read later by the click handlers.
 */
package com.evtara.AppData;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.evtara.AdInterLoad;
import com.evtara.ExitApp;
import com.evtara.MAConst;
import com.evtara.MainFunction;
import com.evtara.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class StartAppFirst extends AppCompatActivity {

    /**
     * Preference key for the first-launch flag that checkinstallapp reads and sets.
     */
    private static String NEW_INSTALL = "new_install";
    /**
     * interAdId and startInterId are set in onCreate only in the "admob" mode, and only that
     * mode's handlers read them.
     */
    String bannerAdId,interAdId,nativeAdId,startInterId;
    // 1: back pressed, 2: next pressed
int adAction=0;

    /**
     * The dialog cannot be cancelled by back or by taps outside it, so the close image is the only
     * way out. Tapping the main image runs MAConst's loader and leaves the dialog open. On close,
     * adAction 1 opens ExitApp, 2 opens Matchcon, and 0 only dismisses.
     */
    public void showDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.q_custom_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView closeImg = dialog.findViewById(R.id.closeImg);
        RelativeLayout mainImg = dialog.findViewById(R.id.mainImg);
        mainImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                MAConst.loadqureka(StartAppFirst.this);
            }
        });
        closeImg.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
                if(adAction==1) {
                    Intent intent = new Intent(StartAppFirst.this, ExitApp.class);
                    startActivity(intent);
                }else if(adAction==2){
                    Intent intent = new Intent(StartAppFirst.this, Matchcon.class);
                    startActivity(intent);
                }
            }
        });


        dialog.show();
    }

    @Override
    public void onBackPressed() {
        adAction=1;

        if(MAConst.isAdFirst){
            Intent intent = new Intent(StartAppFirst.this, AdFristMatch.class);
            startActivity(intent);
        }else if(MAConst.isadd.equalsIgnoreCase("admob")) {
            // Both callbacks open ExitApp, so a failed interstitial leads to the same screen as a
            // closed one.
            MainFunction.startNextAct(this, startInterId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(StartAppFirst.this, ExitApp.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailed() {
                    Intent intent = new Intent(StartAppFirst.this, ExitApp.class);
                    startActivity(intent);
                }
            });
        }else if(MAConst.isadd.equalsIgnoreCase("qureka")) {
            showDialog();
        }else
        {
            Intent intent = new Intent(StartAppFirst.this, ExitApp.class);
            startActivity(intent);

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.start_app);
        getSupportActionBar().hide();

        LinearLayout llGame=findViewById(R.id.gamed) ;
        ImageView iv1=findViewById(R.id.playgame1) ;
        ImageView iv2=findViewById(R.id.playgame2) ;
        ImageView iv3=findViewById(R.id.playgame3) ;
        ImageView bannerdisp=findViewById(R.id.bannerdisp) ;
        ImageView gamebnn=findViewById(R.id.gamebnn) ;

        LinearLayout nativeAdContainer=findViewById(R.id.nativeadcontainer);
        RelativeLayout rlBanner=findViewById(R.id.adMobView1);

        // In the "admob" mode, native and banner ads replace the image banner and the game row. In
        // the other named mode, the native container is hidden, and the image banner, the game
        // banner and the flipping game row each run MAConst's loader on tap. Any other value
        // leaves these views as the layout defines them.
        if(MAConst.isadd.equalsIgnoreCase("admob")) {
            nativeAdContainer.setVisibility(View.VISIBLE);
            rlBanner.setVisibility(View.VISIBLE);
            bannerdisp.setVisibility(View.GONE);
            llGame.setVisibility(View.GONE);
            gamebnn.setVisibility(View.GONE);
            nativeAdId=MAConst.ad_native3;
            MainFunction.DisplayAMNative(this, nativeAdContainer, nativeAdId);
            bannerAdId = MAConst.ad_banner2;
            MainFunction.DisplayAMBanr(this, rlBanner, bannerAdId);

        }else  if(MAConst.isadd.equalsIgnoreCase("qureka")) {
            nativeAdContainer.setVisibility(View.GONE);
            bannerdisp.setVisibility(View.VISIBLE);
            gamebnn.setVisibility(View.VISIBLE);
            bannerdisp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MAConst.loadqureka(StartAppFirst.this);

                }
            });
            gamebnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MAConst.loadqureka(StartAppFirst.this);

                }
            });
            llGame.setVisibility(View.VISIBLE);
            // All three images share one Animation instance, so they flip in step.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.flip_vertical);
            iv1.startAnimation(anim);
            iv2.startAnimation(anim);
            iv3.startAnimation(anim);
            llGame.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MAConst.loadqureka(StartAppFirst.this);

                }
            });
        }
        if(MAConst.isadd.equalsIgnoreCase("admob")) {
            interAdId = MAConst.ad_inter3;
            startInterId = MAConst.ad_inter1;
        }

        // checkinstallapp returns false only on the first launch, so the report is sent once until
        // the app's preferences are cleared.
        if(!checkinstallapp(StartAppFirst.this)){
            appDownload();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();

    }

    // Returns whether the app was started before; marks it as started on first call
    public static boolean checkinstallapp(Context context) {

        // The preferences file is named after the package and is private to the app.
        final SharedPreferences settings = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        boolean installed = settings.getBoolean(NEW_INSTALL, false);
        // commit writes synchronously, so the flag is stored before the method returns, and any
        // later call returns true.
        if (!installed) {
            settings.edit().putBoolean(NEW_INSTALL, true).commit();
        }
        return installed;
    }

    /**
     * Posts this app's package name through ApiForRetrofit.postdwn to MatchUrl.B_URL. The scalars
     * converter makes the reply body a plain String. The call is asynchronous and its reply is
     * only logged, so nothing on screen depends on it.
     */
    private void appDownload() {

        Retrofit retrofit = new Retrofit.Builder().baseUrl(MatchUrl.B_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        ApiForRetrofit api = retrofit.create(ApiForRetrofit.class);
        String packageName = getPackageName();

        Call<String> call = api.postdwn(packageName);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Log.i("Responsestring", String.valueOf(response.body()));
                // Only a successful reply reaches the success or empty-body log lines; any reply
                // first logs its body, or "null", above.
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        Log.i("onSuccess", response.body());

                    } else {
                        Log.i("onEmptyResponse", "Returned empty response");

                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * Public and taking a View, the form an XML onClick attribute calls. It sets adAction to 2 so
     * the dialog's close opens Matchcon. In the "admob" mode Matchcon opens from either
     * interstitial callback, and with no known mode it opens at once.
     */
    public void PlayNextAct(View view)
    {
        adAction=2;

        if(MAConst.isadd.equalsIgnoreCase("admob")) {
            MainFunction.startNextAct(StartAppFirst.this, interAdId,new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    Intent intent = new Intent(StartAppFirst.this, Matchcon.class);
                    startActivity(intent);
                }

                @Override
                public void onAdFailed() {
                    Intent intent = new Intent(StartAppFirst.this, Matchcon.class);
                    startActivity(intent);
                }
            });
        }else if(MAConst.isadd.equalsIgnoreCase("qureka")) {
            showDialog();
        }else
        {
            Intent intent = new Intent(StartAppFirst.this, Matchcon.class);

            startActivity(intent);

        }
    }


}
