package com.evtara.MatchUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.DisplayMetrics;

import com.evtara.AppData.MatchUrl;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Feed addresses, network state and the date and time helpers of the match screens.
 */
public class MeetV {

    /**
     * The date and time in the third "|" part of a post title, e.g.
     * "Red Lions vs Blue Tigers|Match 4|2026-12-20 19:30", in the device's time zone.
     */
    public static final String TITLE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

    /**
     * Height in pixels of a smart banner: 32, 50 or 90 dp by the screen's height.
     */
    public static int getSmartBannerHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        float screenDp = metrics.heightPixels / metrics.density;
        int bannerDp = screenDp <= 400 ? 32 : screenDp <= 720 ? 50 : 90;
        return Math.round(bannerDp * metrics.density);
    }

    public static boolean isNetConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getAllUrl() {
        return MatchUrl.B_URL + "/feeds/posts/default?alt=json";
    }

    public static String getLevelUrl(String level) {
        return MatchUrl.B_URL + "/feeds/posts/default/-/" + Uri.encode(level) + "?alt=json";
    }

    public static String httpsUrl(String url) {
        return url.startsWith("http://") ? "https://" + url.substring("http://".length()) : url;
    }

    /**
     * The deadline in epoch milliseconds, or null when the title has no date and time.
     */
    public static String getTitleTimeLine(String title) {
        String[] parts = title.split("\\|");
        if (parts.length < 3) {
            return null;
        }
        try {
            return String.valueOf(new SimpleDateFormat(TITLE_TIME_FORMAT, Locale.ENGLISH).parse(parts[2].trim()).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Start of the given yyyy-MM-dd day in epoch milliseconds, or null when it does not parse.
     */
    public static String getMilliesForPostTime(String date) {
        try {
            return String.valueOf(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date).getTime());
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A yyyy-MM-dd date as "20 Dec 2026"; text that does not parse comes back as it is.
     */
    public static String getDate(String date) {
        try {
            Date parsed = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date);
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            return date;
        }
    }

    public static String getMilliesToStr2(long millis) {
        return new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH).format(new Date(millis));
    }

    public static long getDelayTimeMilliseconds(int hours) {
        return System.currentTimeMillis() + hours * 60L * 60 * 1000;
    }
}
