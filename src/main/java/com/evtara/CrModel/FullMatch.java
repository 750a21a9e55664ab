/*
 * Holds one post mapped from JSON by Gson through the annotated names, with nested blog, author
 * and replies objects and a label list, plus an unannotated deadLine. It is Parcelable and sorts
 * by deadLine through compareTo. writeToParcel and the Parcel constructor visit the fourteen
 * fields in one shared order, in which url comes before selfLink even though selfLink is declared
 * first.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FullMatch implements Parcelable, Comparable<FullMatch> {
    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("blog")
    @Expose
    private Blog blog;
    @SerializedName("published")
    @Expose
    private String published;
    @SerializedName("updated")
    @Expose
    private String updated;
    @SerializedName("etag")
    @Expose
    private String etag;
    @SerializedName("selfLink")
    @Expose
    private String selfLink;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("author")
    @Expose
    private Author author;
    @SerializedName("replies")
    @Expose
    private SetUserData replies;
    @SerializedName("labels")
    @Expose
    private List<String> labels = null;

    private String deadLine;

    protected FullMatch(Parcel in) {
        kind = in.readString();
        id = in.readString();
        // Nested objects are read with their own class loader so the Parcel can locate the Blog,
        // Author and SetUserData classes. Each comes back null if null was written.
        blog = in.readParcelable(Blog.class.getClassLoader());
        published = in.readString();
        updated = in.readString();
        etag = in.readString();
        url = in.readString();
        selfLink = in.readString();
        title = in.readString();
        content = in.readString();
        author = in.readParcelable(Author.class.getClassLoader());
        replies = in.readParcelable(SetUserData.class.getClassLoader());
        // Returns null when a null list was written, so labels may be null after unparceling.
        labels = in.createStringArrayList();
        deadLine = in.readString();
    }

    @Override
    public int compareTo(FullMatch o) {
        // An item whose JSON gives no deadLine sorts after those with one.
        if (deadLine == null || o.getDeadLine() == null) {
            // Each side counts 1 when null and 0 otherwise. If this is null and the other is set,
            // 1 - 0 = 1 and this sorts later. The reverse gives -1, and both null give 0.
            return (deadLine == null ? 1 : 0) - (o.getDeadLine() == null ? 1 : 0);
        }
        // When both are present this is plain lexicographic String order, character by character,
        // so "ab" sorts before "b".
        return this.deadLine.compareTo(o.getDeadLine());
    }

    public String getContent() {
        return content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Same order as the constructor reads, with flags passed on to the nested Parcelables.
        dest.writeString(kind);
        dest.writeString(id);
        dest.writeParcelable(blog, flags);
        dest.writeString(published);
        dest.writeString(updated);
        dest.writeString(etag);
        dest.writeString(url);
        dest.writeString(selfLink);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeParcelable(author, flags);
        dest.writeParcelable(replies, flags);
        dest.writeStringList(labels);
        dest.writeString(deadLine);
    }

    public static final Creator<FullMatch> CREATOR = new Creator<FullMatch>() {
        @Override
        public FullMatch createFromParcel(Parcel in) {
            return new FullMatch(in);
        }

        @Override
        public FullMatch[] newArray(int size) {
            return new FullMatch[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDeadLine() {
        return deadLine;
    }
}
