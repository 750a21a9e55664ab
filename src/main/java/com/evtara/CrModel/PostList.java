/*
 * A parsed feed page, made of two strings and a list of FullMatch items, which it writes to and
 * rebuilds from a Parcel in the same order.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the kind, etag and list of FullMatch items parsed from JSON.
 */
public class PostList implements Parcelable {

    @SerializedName("kind")
    @Expose
    private String kind;
    @SerializedName("etag")
    @Expose
    private String etag;
    @SerializedName("items")
    @Expose
    private List<FullMatch> items = null;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(kind);
        dest.writeString(etag);
        // A null list is written as a length of -1, and createTypedArrayList then gives null back,
        // so an absent item list stays absent.
        dest.writeTypedList(items);
    }

    public static final Creator<PostList> CREATOR = new Creator<PostList>() {
        @Override
        public PostList createFromParcel(Parcel in) {
            return new PostList(in);
        }

        @Override
        public PostList[] newArray(int size) {
            return new PostList[size];
        }
    };

    protected PostList(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        // No class names are written per item, so every element is rebuilt through FullMatch's
        // CREATOR.
        items = in.createTypedArrayList(FullMatch.CREATOR);
    }
}
