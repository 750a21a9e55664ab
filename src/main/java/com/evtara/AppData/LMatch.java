/*
 * Starts the app's background loads when the process creates its Application. One Retrofit client,
 * built on MatchUrl.B_URL with a converter that hands back raw strings, sends two requests keyed
 * by the package name. The ad-settings reply is parsed by hand into MAConst's ad fields through
 * setAdSettings. The grid reply is turned into a list by Gson and stored in MAConst.gridModels.
 * The two calls run independently and may finish in either order; each touches only its own
 * MAConst fields, so code that reads them before a reply arrives sees the earlier values.
 */
package com.evtara.AppData;

import android.app.Application;
import android.util.Log;

import com.evtara.MAConst;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The application: starts the app-open ads and loads the ad settings and the app grid into
 * MAConst. A failed load leaves MAConst's defaults.
 */
public class LMatch extends Application {

    /**
     * Link ids of the posts whose ProTeam is unlocked.
     */
    public ArrayList<String> unlockedLinkIds = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        new AppOpenManager(this);

        // B_URL is read once, here, so changing it afterwards does not move these two requests.
        Retrofit retrofit = new Retrofit.Builder().baseUrl(MatchUrl.B_URL)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();
        ApiForRetrofit api = retrofit.create(ApiForRetrofit.class);

        api.getad(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // A non-2xx status or a null body skips the update instead of parsing nothing.
                    if (response.isSuccessful() && response.body() != null) {
                        setAdSettings(response.body());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getad", String.valueOf(t));
            }
        });

        api.getdata(getPackageName()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        // The TypeToken keeps the element type, which a plain class literal would
                        // lose to erasure; Gson returns null for an empty body, hence the check
                        // below.
                        ArrayList<GridModel> models = new Gson().fromJson(response.body(),
                                new TypeToken<ArrayList<GridModel>>() {
                                }.getType());
                        if (models != null) {
                            // The new list replaces the old one whole; nothing is merged.
                            MAConst.gridModels = models;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Log.e("getdata", String.valueOf(t));
            }
        });
    }

    /**
     * The keys are MAConst's field names; a key that is missing keeps the field as it is.
     */
    static void setAdSettings(String json) throws JSONException {
        // Parsing happens before any assignment, so text that is not a JSON object throws here and
        // leaves every field unchanged; {"isadd": "admob", "isAdFirst": false} sets just those two
        // fields.
        JSONObject ad = new JSONObject(json);
        MAConst.AppOpenId = ad.optString("AppOpenId", MAConst.AppOpenId);
        MAConst.ad_banner1 = ad.optString("ad_banner1", MAConst.ad_banner1);
        MAConst.ad_banner2 = ad.optString("ad_banner2", MAConst.ad_banner2);
        MAConst.ad_banner3 = ad.optString("ad_banner3", MAConst.ad_banner3);
        MAConst.ad_native1 = ad.optString("ad_native1", MAConst.ad_native1);
        MAConst.ad_native2 = ad.optString("ad_native2", MAConst.ad_native2);
        MAConst.ad_native3 = ad.optString("ad_native3", MAConst.ad_native3);
        MAConst.ad_inter1 = ad.optString("ad_inter1", MAConst.ad_inter1);
        MAConst.ad_inter2 = ad.optString("ad_inter2", MAConst.ad_inter2);
        MAConst.ad_inter3 = ad.optString("ad_inter3", MAConst.ad_inter3);
        MAConst.isadd = ad.optString("isadd", MAConst.isadd);
        MAConst.qurekaLink = ad.optString("qurekaLink", MAConst.qurekaLink);
        // optBoolean also accepts the strings "true" and "false"; any other value keeps the
        // current flag.
        MAConst.isAdFirst = ad.optBoolean("isAdFirst", MAConst.isAdFirst);
        MAConst.isadShow = ad.optBoolean("isadShow", MAConst.isadShow);
    }
}
