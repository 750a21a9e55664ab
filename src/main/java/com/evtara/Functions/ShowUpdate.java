/*
 * Gson model holding one "$t" string that can be both read and replaced after parsing.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShowUpdate {

    @SerializedName("$t")
    @Expose
    private String value;

    public String get$t() {
        return value;
    }

    public void set$t(String value) {
        this.value = value;
    }


}
