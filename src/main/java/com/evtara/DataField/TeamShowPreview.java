/*
 * Process-wide singleton holding one Volley RequestQueue and a lazily built Gson that writes
 * nulls. getInstance stores the given context in a static field on every call. Only the first call
 * constructs the instance, whose queue is built from the context stored just before. Later
 * contexts are kept in the field but do not replace an existing queue.
 */
package com.evtara.DataField;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class TeamShowPreview {
    private static TeamShowPreview teamShowPreview;
    private Gson gson;
    private static Context context;
    private RequestQueue requestQueue;


    private TeamShowPreview() {
        requestQueue = getRequestQueue();
    }


    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            // Relies on getInstance having set the static context before the constructor calls
            // this.
            requestQueue = Volley.newRequestQueue(context);
        }
        return requestQueue;
    }

    public Gson getGson() {
        if (gson == null) {
            GsonBuilder gsonBuilder = new GsonBuilder();
            // Null fields are written as JSON null instead of being left out.
            gsonBuilder.serializeNulls();
            gson = gsonBuilder.create();
        }
        return gson;
    }


    public static synchronized TeamShowPreview getInstance(Context context) {
        TeamShowPreview.context = context;
        synchronized (TeamShowPreview.class) {
            if (teamShowPreview == null) {
                teamShowPreview = new TeamShowPreview();
            }
        }
        return teamShowPreview;
    }


    public <T> void addToRequestQueue(Request<T> req) {
        getRequestQueue().add(req);
    }
}
