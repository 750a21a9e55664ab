/*
 * Gson model for a category object with "scheme" and "term" strings; only the term is readable.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MatchCatagory {
    @SerializedName("scheme")
    @Expose
    private String scheme;
    @SerializedName("term")
    @Expose
    private String term;

    public String getTerm() {
        return term;
    }


}
