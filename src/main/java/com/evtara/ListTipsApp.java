/*
 * Lists five tip topics and opens the chosen topic's text in DisplayFullMatch, passed as the
 * "detail" extra. How a topic opens depends on MAConst.isadd. In "admob" mode an interstitial runs
 * first through MainFunction.startNextAct. In "qureka" mode a full-screen dialog appears, and its
 * close button opens the topic. Any other value opens the topic at once. Each click handler first
 * stores its topic number in tipIndex, because the dialog's close listener reads that field later.
 * onCreate reads the same mode to pick the ad ids and to choose which views are shown, so isadd
 * must be set before this activity starts.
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

public class ListTipsApp extends AppCompatActivity {
/**
 * bannerAdId and interAdId are assigned only in the "admob" branch of onCreate. interAdId is what
 * every topic handler passes to startNextAct.
 */
String bannerAdId,interAdId;
/**
 * Assigned alongside the other ids and used only for the small native ad loaded in onCreate.
 */
String nativeAdId;
/**
 * Maps the dialog's close button to a text: 1 JOIN_APP, 2 HISTORY, 3 DREAM11Fan, 4 UNIQUE, 5
 * HowWORK. The close listener reads it only when tapped, so it holds the value from the last
 * button pressed.
 */
int tipIndex;
/**
 * Shown and wired to open the qureka link only in "qureka" mode. In "admob" mode it is hidden.
 */
ImageView gamebnn;
/**
 * Shown and filled with a native ad in "admob" mode, and hidden in "qureka" mode.
 */
LinearLayout nativeadcontainer;

/**
 * These five texts are sent as they are in the "detail" extra. Each is referenced twice: once in
 * its click handler and once in showDialog's close branch. Adding or renaming a topic means
 * updating both places with the same index.
 */
public String JOIN_APP ="To start with dream11livecricketscore You have to download Dream11 APK :[ Download Dream11 Apk](Myteam11 not available on Play store so direct from here) Allow Installation after downloading dream11livecricketscore app .You will see welcome screen with Login In and social login Button. If you are new click on Sign Up button or click on Social button to direct signup . Now on Sign up screen you See option I have Refer code click on it. Now enter email Id ,Password and In refer code Code Put : EBONUS100Click on sign up to Proceed . Now verify your account with Mobile number OTP Verification . On next Create your dreamelevanexpertprediction name ,your full name and choose state and proceed Let’s Play button. Bingo ! You have completed basic steps and Your account is ready for use. Also Rs 100 playing Bonus cash added in dream11livecricketscore wallet section,What is Regular and Safe Mode in Dream11 App:Dream11 App concept is very unique and different . They have two modes of game play First one is Regular and Second One is Safe mode. Myteam11 playing mode Whenever you are going to participate any league you have to first choose mode in which you wana play both mode has own advantages and disadvantages. In Regular mode You can create dreamelevanexpertprediction until 30 min before of match start or you can say before toss . This mode is created for pure randomization of creating dreamelevanexpertprediction . The whole purpose of this mode is create dreamelevanexpertprediction and join contest before final playing 11 will live. In safe mode you can create dreamelevanexpertprediction with playing 11 final dreamelevanexpertprediction which are going to play in match until game start . So in this mode you will choose only those players which are going to play .So winning chances will Increase.";
public String HowWORK="The working of Dream11 fantasy app is simple and straight forward . Once you Registered with basic details you are awarded with Rs 100 Dream11 Bonus Cash . From this bonus cash you can welcome to try dream11livecricketscore paid leagues. Basically in Myteam11 app you have to create your fantasy dreamelevanexpertprediction by using gaming skills . In cricket and Football you have to choose eleven players from both dreamelevanexpertprediction. Here you have to choose dreamelevanexpertprediction very carefully because in fantasy com points system was introduced so for every action in ground you will awarded points like for single run you get one point for wicket you will get 10 points. From Point system you will get points according to players and dreamelevanexpertprediction performance and when match is over Leader board will updated with all the points . Who ever dreamelevanexpertprediction score maximum number of points that dreamelevanexpertprediction and players are winner and according to prize distribution list you will be winner and get your Prize in your Dream11 wallet. From your wallet you can update your PAN Card and Bank details to claim your winning Instantly or threw NEFT which proceed in 3 to 5 days.";
public String DREAM11Fan = "This is very Controversial topic previously which arise this question in every one mind because their are silver line between betting apps and myTeam11 apps. Supreme Court of India said all Fantasy com app like Dream11,Dream11 is comes under game of skills so it is exempt from gambling. The Court held that the Dream11 is a legitimate business activity protected under Article 19(1)(g) of the Constitution of India. So It is clear myTeam11 legal in India and You can participate in Fantasy Games offered by dream11livecricketscore . But some states make their own laws about it so Tamilnadu and few other states not allowed participation in fantasy app so when youliving in these states dream11livecricketscore not allow to play on their platform.";
/**
 * The pieces are joined with no newline between them, so the result is one line in which each item
 * begins at its "* " marker, e.g. "* Regular and Safe Mode* Rs 100 Cash Bonus".
 */
public String UNIQUE = "* Regular and Safe Mode" +
        "* Rs 100 Cash Bonus" +
        "* Daily Scratch Cards" +
        "* Surprise Bonus." +
        "* Grand Leagues." +
        "* Winner leader board." +
        "* Refer and Earn." +
        "* Instant Redemption." +
        "* Special Coupon and Cashback codes.";

/**
 * Unlike UNIQUE, this text carries explicit "\n" breaks, so it renders as separate lines.
 */
public  String HISTORY="Two com enthusiastic Mr. Sanjit Sihag (COO) and Mr. Vinit Godara (CEO) founded Dream11 in 2016 with vision to make e-com online and \n" +
        "also give the chance to win money by playing fantasy games online.\n" +
        "Company Headquarter are Registered in Jaipur and their tag lines are “Yeh Khel Hai Junoon Ka” .\n" +
        "Dream11 Gaining it’s name after IPL T20 series and They are becoming Title sponsors of India Tour of West Indies 2019 .\n" +
        "Dream11 also title sponsors of Pro Volleyball League, and Karnataka Premier League (KPL) for two years.\n" +
        "t has also been associated with the Bangladesh Premier League (BPL) as the Broadcast Co-Presenting Sponsor.\n" +
        "So You see with 15+ Million users they are becoming mazr Fantasy players in India that’s why we decided to share all A-Z information of myTeam11 app .\n" +
        "When You finished the article you will Get Rs 100 Cash bonus with Myteam11 refer code and Learned how to play and win\n" +
        "Big money in your favorite fantasy com app.";

    /**
     * Its public (View) signature is the form a layout's android:onClick attribute requires. In
     * "admob" mode the topic screen opens from the ad callbacks rather than directly.
     */
    public void FullUnique(View view) {
        // Set before branching, because in "qureka" mode the text is chosen later by the dialog's
        // close listener from this value.
        tipIndex = 4;
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            // Both callbacks start the same Intent, so the topic opens whether the interstitial is
            // shown and closed or fails to load.
            MainFunction.startNextAct(ListTipsApp.this, interAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",UNIQUE));
                }

                @Override
                public void onAdFailed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",UNIQUE));
                }
            });
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            // Nothing opens here. The UNIQUE text appears only after the dialog's close button is
            // tapped, using the index 4 stored above.
            showDialog();
        }
        else
            startActivity(new Intent(this,DisplayFullMatch.class).putExtra("detail",UNIQUE));
    }

    /**
     * Same flow as FullUnique, for HowWORK with index 5.
     */
    public void HowWorl(View view) {
        tipIndex = 5;
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            MainFunction.startNextAct(ListTipsApp.this, interAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HowWORK));
                }

                @Override
                public void onAdFailed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HowWORK));
                }
            });
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            showDialog();
        }
        else
        startActivity(new Intent(this,DisplayFullMatch.class).putExtra("detail",HowWORK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.list_tips);
        // Hides the action bar so the list layout fills the screen below the status bar.
        getSupportActionBar().hide();

        TextView islegal1= findViewById(R.id.islegalgame);
        TextView islegal2= findViewById(R.id.islegalgame2);
        RelativeLayout bannerContainer = findViewById(R.id.banner_container);
         gamebnn = findViewById(R.id.gamebnn);
        nativeadcontainer = findViewById(R.id.nativeadcontainer);

        // Uses the third set of ad ids (banner3, inter3, native3). TipsMenu loads its banner and
        // native ad from the first set.
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            bannerAdId= MAConst.ad_banner3;
           interAdId= MAConst.ad_inter3;
            nativeAdId= MAConst.ad_native3;


            // The ad containers are made visible before loading, so MainFunction loads into views
            // that are already shown.
            bannerContainer.setVisibility(View.VISIBLE);

            nativeadcontainer.setVisibility(View.VISIBLE);

           // The qureka promo texts and button are hidden in this mode so they do not sit beside
           // the ads.
           islegal1.setVisibility(View.GONE);
           islegal2.setVisibility(View.GONE);
           gamebnn.setVisibility(View.GONE);

            // The native ad goes into nativeadcontainer and the banner into bannerContainer, each
            // with the id chosen above.
            MainFunction.DisplayAMNativesmall(ListTipsApp.this,nativeadcontainer,nativeAdId);

            MainFunction.DisplayAMBanr(ListTipsApp.this,bannerContainer,bannerAdId);

        }
        else  if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            // The reverse of the "admob" branch: ad containers are hidden, and the promo views are
            // shown instead.
            bannerContainer.setVisibility(View.GONE);

            nativeadcontainer.setVisibility(View.GONE);

            islegal1.setVisibility(View.VISIBLE);
            islegal2.setVisibility(View.VISIBLE);
            gamebnn.setVisibility(View.VISIBLE);

            // Tapping gamebnn opens the qureka link in a Custom Tab. No ad ids are set in this
            // mode.
            gamebnn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MAConst.loadqureka(ListTipsApp.this);
                }
            });


        }

    }

    /**
     * Same flow as FullUnique, for JOIN_APP with index 1.
     */
    public void JOINCL(View view) {
        // Index 1 makes the dialog's close button open JOIN_APP.
        tipIndex = 1;
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            MainFunction.startNextAct(ListTipsApp.this, interAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",JOIN_APP));
                }

                @Override
                public void onAdFailed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",JOIN_APP));
                }
            });
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            showDialog();
        }
        else
        startActivity(new Intent(this,DisplayFullMatch.class).putExtra("detail",JOIN_APP));
    }

    /**
     * Same flow as FullUnique, for HISTORY with index 2.
     */
    public void HistoryBClick(View view) {
        // Index 2 makes the dialog's close button open HISTORY.
        tipIndex = 2;
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            MainFunction.startNextAct(ListTipsApp.this, interAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HISTORY));
                }

                @Override
                public void onAdFailed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HISTORY));
                }
            });
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            showDialog();
        }
        else
        startActivity(new Intent(this,DisplayFullMatch.class).putExtra("detail",HISTORY));
    }

    /**
     * Opens the qureka link directly, with no dialog and no change to tipIndex.
     */
    public void LoadQureka(View view) {
        MAConst.loadqureka(this);
    }

    /**
     * Same flow as FullUnique, for DREAM11Fan with index 3.
     */
    public void LeagelA(View view) {
        tipIndex = 3;
        if (MAConst.isadd.equalsIgnoreCase("admob"))
        {
            MainFunction.startNextAct(ListTipsApp.this, interAdId, new AdInterLoad() {
                @Override
                public void onAdClosed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",DREAM11Fan));
                }

                @Override
                public void onAdFailed() {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",DREAM11Fan));
                }
            });
        }
        else if (MAConst.isadd.equalsIgnoreCase("qureka"))
        {
            showDialog();
        }
        else
        startActivity(new Intent(this,DisplayFullMatch.class).putExtra("detail",DREAM11Fan));
    }

    /**
     * Builds a new dialog on each call. The close button is the only control that dismisses it and
     * continues to a topic.
     */
    public void showDialog()
    {
        Dialog dialog = new Dialog(ListTipsApp.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Non-cancelable, so the back key and outside touches do not dismiss it. The user must tap
        // the close image.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.q_custom_dialog);

        // Applied after setContentView so the dialog window stretches to the full screen in both
        // directions.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        ImageView close=dialog.findViewById(R.id.closeImg);
        RelativeLayout main=dialog.findViewById(R.id.mainImg);

        // Tapping the main area opens the link but leaves the dialog showing, so on return the
        // user can still close it and reach the topic.
        main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MAConst.loadqureka(ListTipsApp.this);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before starting the next activity, so the dialog is gone when the user
                // comes back.
                dialog.dismiss();

                // The field is read when close is tapped, not when the dialog is built. For
                // example, after HistoryBClick sets 2, this opens HISTORY. A value outside 1–5
                // only dismisses.
                if (tipIndex==1) {

                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",JOIN_APP));
                }
                else if (tipIndex==2) {
                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HISTORY));
                }
                else if (tipIndex==3) {

                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",DREAM11Fan));
                }
                else if (tipIndex==4) {

                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",UNIQUE));
                }
                else if (tipIndex==5) {

                    startActivity(new Intent(ListTipsApp.this,DisplayFullMatch.class).putExtra("detail",HowWORK));
                }
            }
        });

        dialog.show();
    }
}
