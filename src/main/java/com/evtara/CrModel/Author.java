/*
 * Holds an author's id, display name, link and image set as mapped from JSON, and copies them
 * through a Parcel so the object can travel in an Intent or Bundle.
 */
package com.evtara.CrModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Author implements Parcelable {
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("displayName")
    @Expose
    private String displayName;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("image")
    @Expose
    private TeamImageSet image;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this same order; reordering either side
        // shifts every later value.
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(url);
        dest.writeParcelable(image, flags);
    }

    public static final Creator<Author> CREATOR = new Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel in) {
            return new Author(in);
        }

        @Override
        public Author[] newArray(int size) {
            return new Author[size];
        }
    };

    protected Author(Parcel in) {
        id = in.readString();
        displayName = in.readString();
        url = in.readString();
        // TeamImageSet's class loader lets the Parcel find that class when it rebuilds the image.
        image = in.readParcelable(TeamImageSet.class.getClassLoader());
    }

}
