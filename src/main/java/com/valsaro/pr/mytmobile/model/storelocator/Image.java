/*
 * Describes an image by URL, alternate text, optional pixel width and height, and a list of
 * thumbnails, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle the fields in the same order, because a parcel stores values by
 * position, not by name. CREATOR lets the platform rebuild instances through that constructor.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Image implements Parcelable {

    public String url;
    public String alternateText;
    public Integer width;
    public Integer height;
    public List<Thumbnail> thumbnails;

    public Image() {
    }

    public String getAlternateText() {
        return alternateText;
    }

    public Integer getHeight() {
        return height;
    }

    public List<Thumbnail> getThumbnails() {
        return thumbnails;
    }

    public String getUrl() {
        return url;
    }

    public Integer getWidth() {
        return width;
    }

    public void setAlternateText(String alternateText) {
        this.alternateText = alternateText;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public void setThumbnails(List<Thumbnail> thumbnails) {
        this.thumbnails = thumbnails;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(Integer width) {
        this.width = width;
    }

    //***************  Parcelable implementation.  **********************

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.alternateText);
        // writeValue is used instead of writeInt so a null width or height survives the round
        // trip; the constructor reads both back with readValue in the same order.
        dest.writeValue(this.width);
        dest.writeValue(this.height);
        dest.writeList(this.thumbnails);
    }

    public Image(Parcel in) {
        this.url = in.readString();
        this.alternateText = in.readString();
        this.width = (Integer) in.readValue(Integer.class.getClassLoader());
        this.height = (Integer) in.readValue(Integer.class.getClassLoader());
        // The list is created before readList fills it, so thumbnails is never null on an
        // unparceled instance.
        this.thumbnails = new ArrayList<>();
        in.readList(this.thumbnails, Thumbnail.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        @Override
        public Image createFromParcel(Parcel source) {
            return new Image(source);
        }

        @Override
        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
