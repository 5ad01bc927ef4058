/*
 * Store locator image reference made of a URL and a width. Gson fills it from JSON, and it is
 * parcelable so it can be passed between components.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Thumbnail implements Parcelable {

    @Expose
    public String url;

    @Expose
    public int width;

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeInt(width);
    }

    /**
     * Reads url and then width, the order writeToParcel wrote them. A null url comes back as null.
     */
    public Thumbnail(Parcel in) {
        url = in.readString();
        width = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Thumbnail> CREATOR = new Creator<Thumbnail>() {
        @Override
        public Thumbnail createFromParcel(Parcel in) {
            return new Thumbnail(in);
        }

        @Override
        public Thumbnail[] newArray(int size) {
            return new Thumbnail[size];
        }
    };
}
