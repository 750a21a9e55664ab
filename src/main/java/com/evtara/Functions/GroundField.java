/*
 * Gson model for a feed whose "category" and "entry" keys map to lists. The getters are named
 * after the JSON keys, not the fields.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroundField {

    @SerializedName("category")
    @Expose
    private List<TeamToPlay> teamToPlays = null;
    @SerializedName("entry")
    @Expose
    private List<EntryFees> entryFees = null;
    public List<TeamToPlay> getCategory() {
        return teamToPlays;
    }

    public List<EntryFees> getEntry() {
        return entryFees;
    }
}
