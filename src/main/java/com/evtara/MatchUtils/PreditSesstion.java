/*
 * Singleton over the private SharedPreferences file "PushPreferences". It stores a tab value,
 * first-run flags keyed by position, a set of level strings and an ad time, and reads a dev flag.
 * Every write uses apply, so readers through this class see the value at once while the disk write
 * finishes in the background.
 */
package com.evtara.MatchUtils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PreditSesstion {

    private static final String SHPREFERENCES = "PushPreferences";
    private static final String Data_VALUE = "tab_value";
    private Context context;
    private static PreditSesstion preditSesstion;
    private static final String LEVEL_VALUE = "level_value";
    /**
     * One static editor shared by all writes; each setter replaces it with a fresh one before
     * writing.
     */
    private static SharedPreferences.Editor editor;
    private static final String ISDEV = "is_dev";
    private static final String ADTIME = "ad_time";

    private PreditSesstion(Context context) {
        this.context = context;
    }

    /**
     * Returns false when the flag was never stored; this class only reads it.
     */
    public boolean isDev() {
        SharedPreferences sharedPreferences = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean(ISDEV, false);

    }


    /**
     * Stores the long unchanged under "ad_time".
     */
    public void setAdStatus(long time) {

        editor = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE).edit();
        editor.putLong(ADTIME, time).apply();

    }


    /**
     * Returns "All" both when nothing is stored and when reading throws.
     */
    public String getTabValue() {

        try {
            SharedPreferences shp = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE);
            return shp.getString(Data_VALUE, "All");

        } catch (Exception e) {
            e.printStackTrace();
            return "All";
        }

    }

    /**
     * Each position gets its own key, for example position 3 writes "first_run_3".
     */
    public void setFirstRun(boolean firstRun, int position) {


        try {
            editor = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE).edit();
            editor.putBoolean("first_run_" + position, firstRun);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Not synchronized; the first context passed is kept and later ones are ignored.
     */
    public static PreditSesstion getInstance(Context context) {

        if (preditSesstion == null) {
            preditSesstion = new PreditSesstion(context);
        }
        return preditSesstion;
    }

    /**
     * An unset key gives true, so a position counts as a first run until setFirstRun stores false
     * for it. If reading throws, the result is false instead.
     */
    public boolean isFirstRun(int position) {

        try {
            SharedPreferences sa = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE);
            return sa.getBoolean("first_run_" + position, true);

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The list is copied into a HashSet, so duplicates collapse and order is lost: ["A","B","A"]
     * is stored as {"A","B"}. A null list throws inside the try, and nothing is written.
     */
    public void setLevel(List<String> stringset) {
        try {
            Set<String> currentList = new HashSet<>(stringset);
            editor = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE).edit();
            editor.putStringSet(LEVEL_VALUE,currentList);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value is read back by getTabValue.
     */
    public void setTabValue(String value) {
        try {
            editor = context.getSharedPreferences(SHPREFERENCES, Context.MODE_PRIVATE).edit();
            editor.putString(Data_VALUE, value);
            editor.apply();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
