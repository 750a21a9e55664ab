/*
 * Sends GET requests through Volley and shows a shared progress dialog while they run. Each
 * request goes into the queue held by the TeamShowPreview singleton. The raw string response or
 * the VolleyError is then handed to the Retriofit listener, together with the caller's request id.
 * The dialog is built once in the constructor, and both callbacks hide it before the listener
 * runs, so any request that finishes closes it.
 */
package com.evtara.DataField;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.evtara.R;

public class AppHelper {

    /**
     * Used as the Context for the shared request queue on each call.
     */
    Activity activity;

    AlertDialog dialog;
    /**
     * Receives every result and error for this helper's requests.
     */
    Retriofit retriofit;

    /**
     * Builds the single dialog reused by every request. The transparent window background leaves
     * only the inflated layout visible, and a touch outside does not close it.
     */
    private void initProgressDisp(Activity context) {


        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        LayoutInflater layoutInflater = context.getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.app_helper, null);
        builder.setView(view);
        dialog = builder.create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);


    }


    /**
     * Builds the dialog at once, so the Activity must be able to inflate layouts when this runs.
     */
    public AppHelper(Activity context, Retriofit retriofit) {
        this.activity = context;
        this.retriofit = retriofit;
        initProgressDisp(context);
    }


    /**
     * The requestId is passed back unchanged, which lets one listener tell several calls apart.
     */
    public void requestGetStringApi(String URL, int requestId, boolean showProgress) {

        StringRequest request = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Hiding before the listener runs lets the listener start another request and show
                // the dialog again.
                Progresshide();
                Log.e("BEFORE_SAVE_RESPONSE", response);
                retriofit.onResponse(response, requestId);
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Progresshide();
                retriofit.onResponseError(error, requestId);
            }
        });
        // Each attempt waits up to 15000 ms, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(15000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Turning off caching makes every call go to the network.
        request.setShouldCache(false);
        TeamShowPreview.getInstance(activity).addToRequestQueue(request);

        // Shown after queuing. With showProgress false nothing is shown here, but the finish
        // callbacks still dismiss a dialog opened by another call.
        if (showProgress) {
            Progressshow();
        }
    }

    /**
     * The isShowing check stops a second show. Exceptions, such as those from a window that is no
     * longer valid, are printed instead of thrown.
     */
    public void Progressshow() {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Dismisses only when showing, so calling it repeatedly or with no progress shown does
     * nothing.
     */
    public void Progresshide() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
