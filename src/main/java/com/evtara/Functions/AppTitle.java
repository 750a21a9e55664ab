/*
 * Gson model for an object with "type" and "$t" keys; only the "$t" text is readable.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AppTitle {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("$t")
    @Expose
    private String value;

    public String get$t() {
        return value;
    }


}
