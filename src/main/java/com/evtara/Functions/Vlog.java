/*
 * Top-level Gson model: the "feed" key maps to a GroundField holding the category and entry lists.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Vlog {

    @SerializedName("feed")
    @Expose
    private GroundField feed;

    public void setFeed(GroundField feed) {
        this.feed = feed;
    }

    public GroundField getFeed() {
        return feed;
    }
}
