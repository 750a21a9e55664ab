/*
 * Gson model for a link object with href, type, rel and title strings; only href has an accessor.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link {

    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("rel")
    @Expose
    private String rel;
    @SerializedName("title")
    @Expose
    private String title;

    public String getHref() {
        return href;
    }


}
