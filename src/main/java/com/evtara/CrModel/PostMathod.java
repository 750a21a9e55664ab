/*
 * Holds one post entry built through setters: link id, title, level, URL, a list of image URLs,
 * deadline, post time and content. It travels between Android components as a Parcelable and sorts
 * by deadline through compareTo. writeToParcel and the Parcel constructor walk the eight fields in
 * one fixed order.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PostMathod implements Parcelable, Comparable<PostMathod> {
    private String linkId;
    private String title;
    private String level;
    private String url;
    private List<String> imgUrl;
    private String deadLine;
    private String postTime;
    private String content;

    /**
     * All fields start null, and setters fill them before the object is parceled or sorted.
     */
    public PostMathod() {
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int compareTo(PostMathod o) {
        // Lexicographic String order on deadLine. Both objects must have a non-null deadLine,
        // since a null on either side makes String.compareTo throw NullPointerException.
        return deadLine.compareTo(o.getDeadLine());
    }

    public String getUrl() {
        return url;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public List<String> getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(List<String> imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(linkId);
        dest.writeString(title);
        dest.writeString(level);
        dest.writeString(url);
        // A null list is written as a marker and comes back null from createStringArrayList.
        dest.writeStringList(imgUrl);
        dest.writeString(deadLine);
        dest.writeString(postTime);
        dest.writeString(content);
    }

    public static final Creator<PostMathod> CREATOR = new Creator<PostMathod>() {
        @Override
        public PostMathod createFromParcel(Parcel in) {
            return new PostMathod(in);
        }

        @Override
        public PostMathod[] newArray(int size) {
            return new PostMathod[size];
        }
    };

    /**
     * Reads in the same order writeToParcel writes. Changing either side alone misaligns every
     * field after the change.
     */
    protected PostMathod(Parcel in) {
        linkId = in.readString();
        title = in.readString();
        level =in.readString();
        url = in.readString();
        imgUrl = in.createStringArrayList();
        deadLine =in.readString();
        postTime = in.readString();
        content = in.readString();
    }

    public String getDeadLine() {
        return deadLine;
    }

    public String getLevel() {
        return level;
    }

    public String getLinkId() {
        return linkId;
    }

    public String getTitle() {
        return title;
    }

    public String getPostTime() {
        return postTime;
    }
}
