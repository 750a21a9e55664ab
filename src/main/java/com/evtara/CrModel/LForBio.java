package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the kind, etag and list of FullMatch items parsed from JSON.
 */
public class LForBio implements Parcelable {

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
        dest.writeTypedList(items);
    }

    public static final Creator<LForBio> CREATOR = new Creator<LForBio>() {
        @Override
        public LForBio createFromParcel(Parcel in) {
            return new LForBio(in);
        }

        @Override
        public LForBio[] newArray(int size) {
            return new LForBio[size];
        }
    };

    protected LForBio(Parcel in) {
        kind = in.readString();
        etag = in.readString();
        items = in.createTypedArrayList(FullMatch.CREATOR);
    }
}
