/*
 * Gson model for a response whose "entry" key holds one EntryFees object, not a list like in
 * GroundField.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserDataFatch {

    @SerializedName("entry")
    @Expose
    private EntryFees entryForMatch;

    public void setEntry(EntryFees entryForMatch) {
        this.entryForMatch = entryForMatch;
    }

    public EntryFees getEntry() {
        return entryForMatch;
    }
}
