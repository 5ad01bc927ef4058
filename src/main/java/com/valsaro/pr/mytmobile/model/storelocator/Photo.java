/*
 * Pairs an Image with a clickthrough URL, description and details text; the fields are
 * Gson-exposed and the class is parcelable for passing between Android components. The nested
 * image is written with writeParcelable and read back with readParcelable using Image's class
 * loader, which goes through Image's own CREATOR. The four values must be written and read in the
 * same order.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Photo implements Parcelable {

    @Expose
    public String clickthroughUrl;

    @Expose
    public Image image;

    @Expose
    public String description;

    @Expose
    public String details;

    public Photo() {
    }

    public String getClickthroughUrl() {
        return clickthroughUrl;
    }

    public String getDescription() {
        return description;
    }

    public String getDetails() {
        return details;
    }

    public Image getImage() {
        return image;
    }

    public void setClickthroughUrl(String clickthroughUrl) {
        this.clickthroughUrl = clickthroughUrl;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    //***************  Parcelable implementation.  **********************

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clickthroughUrl);
        // flags are passed on unchanged to the nested Image; a null image is accepted here and
        // reads back as null.
        dest.writeParcelable(this.image, flags);
        dest.writeString(this.description);
        dest.writeString(this.details);
    }

    /**
     * Reads in exactly the order writeToParcel wrote: URL, image, description, details. Swapping
     * two string reads would quietly exchange their values.
     */
    public Photo(Parcel in) {
        this.clickthroughUrl = in.readString();
        this.image = in.readParcelable(Image.class.getClassLoader());
        this.description = in.readString();
        this.details = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel source) {
            return new Photo(source);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };
}
