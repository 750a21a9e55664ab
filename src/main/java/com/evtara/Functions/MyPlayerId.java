/*
 * Gson model holding one "$t" string, with a setter so an id can be assigned as well as parsed.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyPlayerId {

    @SerializedName("$t")
    @Expose
    private String value;

    public void set$t(String value) {
        this.value = value;
    }

    public String get$t() {
        return value;
    }


}
