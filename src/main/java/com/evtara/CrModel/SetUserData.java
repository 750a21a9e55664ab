/*
 * Holds a reply summary mapped from JSON by Gson: the total item count kept as a string, and a
 * self link. It is Parcelable so it can ride inside a FullMatch, and both strings are written and
 * read in the same order.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SetUserData implements Parcelable {
    @SerializedName("totalItems")
    @Expose
    private String totalItems;
    @SerializedName("selfLink")
    @Expose
    private String selfLink;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(totalItems);
        dest.writeString(selfLink);
    }

    public static final Creator<SetUserData> CREATOR = new Creator<SetUserData>() {
        @Override
        public SetUserData createFromParcel(Parcel in) {
            return new SetUserData(in);
        }

        @Override
        public SetUserData[] newArray(int size) {
            return new SetUserData[size];
        }
    };

    /**
     * Reads totalItems then selfLink, matching writeToParcel.
     */
    protected SetUserData(Parcel in) {
        totalItems = in.readString();
        selfLink = in.readString();
    }
}
