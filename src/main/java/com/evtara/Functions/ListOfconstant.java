/*
 * Gson model wrapping one string under the JSON key "$t", returned by get$t.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ListOfconstant {

    @SerializedName("$t")
    @Expose
    private String value;

    public String get$t() {
        return value;
    }


}
