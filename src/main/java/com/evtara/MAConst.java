/*
 * Holds static ad settings shared by the activities. isadd selects "admob" or "qureka" mode, the
 * id fields hold ad unit ids, and qurekaLink is the page opened by the promo views. All strings
 * start empty and are read without being set here, so they must be assigned before the activities
 * that use them start.
 */
package com.evtara;

import android.content.Context;
import android.net.Uri;

import androidx.browser.customtabs.CustomTabsIntent;

import com.evtara.AppData.GridModel;

import java.util.ArrayList;

public class MAConst {

public static ArrayList<GridModel> gridModels=new ArrayList<>();
    public static String AppOpenId = "";
    public static String ad_banner1 = "";
    public static String ad_banner2 = "";
    public static String ad_banner3 = "";
    public static String ad_native1 = "";
    public static String ad_native2 = "";
    public static String ad_native3 = "";
    public static String ad_inter1 = "";
    public static String ad_inter2 = "";
    public static String ad_inter3 = "";
    public static String isadd = "";

    public static String qurekaLink = "";

    public static Boolean isAdFirst = true;
    public static Boolean isadShow = true;



/**
 * Opens qurekaLink in a Chrome Custom Tab with the default share item added. The URL is parsed at
 * call time, so it uses whatever value the field holds then.
 */
public static void loadqureka(Context context){
    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    builder.addDefaultShareMenuItem();
    CustomTabsIntent customTabsIntent = builder.build();
    customTabsIntent.launchUrl(context, Uri.parse(qurekaLink));

}

}
