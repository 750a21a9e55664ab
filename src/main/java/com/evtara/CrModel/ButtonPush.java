/*
 * Carries one push item as eleven strings (link id, title, body, level, deadline, banner, value,
 * display, post URL, post time, image) so it can travel between Android components as a
 * Parcelable. Setters fill a no-argument instance. writeToParcel then flattens the strings, and
 * CREATOR rebuilds them through the Parcel constructor, which walks the fields in the same fixed
 * order.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

public class ButtonPush implements Parcelable {
    private String linkId;
    private String title;
    private String body;
    private String level;
    private String deadLine;
    private String banner;
    private String value;
    private String display;
    private String postUrl;
    private String postTime;
    private String image;

    /**
     * Every field stays null until a setter runs. Nulls survive the parcel round trip because
     * writeString accepts null and readString returns it.
     */
    public ButtonPush() {
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setDeadLine(String deadLine) {
        this.deadLine = deadLine;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public static final Creator<ButtonPush> CREATOR = new Creator<ButtonPush>() {
        @Override
        public ButtonPush createFromParcel(Parcel in) {
            return new ButtonPush(in);
        }

        @Override
        public ButtonPush[] newArray(int size) {
            return new ButtonPush[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor exactly. Inserting or swapping
        // a field on one side only shifts every later value into the wrong field.
        dest.writeString(linkId);
        dest.writeString(title);
        dest.writeString(body);
        dest.writeString(level);
        dest.writeString(deadLine);
        dest.writeString(banner);
        dest.writeString(value);
        dest.writeString(display);
        dest.writeString(postUrl);
        dest.writeString(postTime);
        dest.writeString(image);
    }

    /**
     * CREATOR calls this to read the eleven strings back in the order writeToParcel wrote them.
     */
    protected ButtonPush(Parcel in) {
        linkId = in.readString();
        title = in.readString();
        body = in.readString();
        level = in.readString();
        deadLine = in.readString();
        banner = in.readString();
        value = in.readString();
        display = in.readString();
        postUrl = in.readString();
        postTime = in.readString();
        image = in.readString();
    }
}
