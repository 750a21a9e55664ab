/*
 * Gson model for a category item holding only its "term" string, with a getter and a setter.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamToPlay {

    @SerializedName("term")
    @Expose
    private String term;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

}
