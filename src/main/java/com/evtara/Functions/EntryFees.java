/*
 * Gson model for one entry object. id, updated, published, title and content are each wrapped
 * objects holding a "$t" string, while category and link are lists of objects. Only id and content
 * can also be set.
 */
package com.evtara.Functions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EntryFees {

    @SerializedName("id")
    @Expose
    private MyPlayerId id;
    @SerializedName("updated")
    @Expose
    private ShowUpdate updated;
    /**
     * Stays null when the JSON has no "category" key, so callers need a null check.
     */
    @SerializedName("category")
    @Expose
    private List<MatchCatagory> category = null;
    @SerializedName("title")
    @Expose
    private AppTitle title;
    @SerializedName("content")
    @Expose
    private ListOfconstant content;
    @SerializedName("published")
    @Expose
    private Publisher published;
    @SerializedName("link")
    @Expose
    private List<Link> link = null;

    public MyPlayerId getId() {
        return id;
    }

    public List<MatchCatagory> getCategory() {
        return category;
    }

    public void setContent(ListOfconstant content) {
        this.content = content;
    }

    public List<Link> getLink() {
        return link;
    }

    public void setId(MyPlayerId id) {
        this.id = id;
    }

    public Publisher getPublished() {
        return published;
    }

    public ListOfconstant getContent() {
        return content;
    }

    public ShowUpdate getUpdated() {
        return updated;
    }

    public AppTitle getTitle() {
        return title;
    }


    private String matchDeadline;
}
