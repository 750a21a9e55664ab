/*
 * Wraps one image URL mapped from JSON by Gson and makes it Parcelable by writing and reading that
 * single url string.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamImageSet implements Parcelable {
    @SerializedName("url")
    @Expose
    private String url;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<TeamImageSet> CREATOR = new Creator<TeamImageSet>() {
        @Override
        public TeamImageSet createFromParcel(Parcel in) {
            return new TeamImageSet(in);
        }

        @Override
        public TeamImageSet[] newArray(int size) {
            return new TeamImageSet[size];
        }
    };

    /**
     * Restores url from the parcel. A null written by writeToParcel comes back as null.
     */
    protected TeamImageSet(Parcel in) {
        url = in.readString();
    }

}
