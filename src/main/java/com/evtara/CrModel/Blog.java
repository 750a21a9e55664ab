/*
 * Maps a JSON object down to its id and carries that single string through a Parcel.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The "blog" object of a post: the id of the blog it belongs to.
 */
public class Blog implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
    }

    public static final Creator<Blog> CREATOR = new Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel in) {
            return new Blog(in);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };

    protected Blog(Parcel in) {
        // Reads the one string writeToParcel wrote; the two must stay in step if fields are added.
        id = in.readString();
    }
}
