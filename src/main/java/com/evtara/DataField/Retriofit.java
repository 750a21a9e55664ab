/*
 * Callback contract that returns each GET result, tagged with its request id.
 */
package com.evtara.DataField;

import com.android.volley.VolleyError;

public interface Retriofit {

    void onResponse(String response, int requestid);

    void onResponseError(VolleyError error, int requestid);
}
