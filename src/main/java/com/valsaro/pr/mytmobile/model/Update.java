/*
 * Describes an app update offer read from JSON, with a title, description, cta title, URL, version
 * code, minimum SDK and an upgrade-by date. It can be passed between Android components as a
 * Parcelable. writeToParcel writes the seven fields in a fixed order. The Parcel constructor,
 * which CREATOR calls to rebuild instances, reads them back in that same order.
 */
package com.valsaro.pr.mytmobile.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Update implements Parcelable {

    @Expose
    @SerializedName("cta_title")
    public String ctaTitle;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("versionCode")
    public Integer versionCode;
    @Expose
    @SerializedName("minSDK")
    public Integer minSDK;
    @Expose
    @SerializedName("upgrade_by_date")
    public String upgradeByDate;
    @Expose
    @SerializedName("title")
    public String title;
    @Expose
    @SerializedName("description")
    public String description;

    public Update() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: upgradeByDate, url, versionCode, minSDK,
     * ctaTitle, title, description; reordering either side shifts every later value into the wrong
     * field.
     */
    public Update(Parcel in) {
        this.upgradeByDate = in.readString();
        this.url = in.readString();
        // readValue with the Integer class loader restores a boxed Integer, including null, to
        // match writeValue on the writing side.
        this.versionCode = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.minSDK = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.ctaTitle = in.readString();
        this.title = in.readString();
        this.description = in.readString();
    }

    public String getCtaTitle() {
        return ctaTitle;
    }

    public String getDescription() {
        return description;
    }

    public Integer getMinSDK() {
        return minSDK;
    }

    public String getTitle() {
        return title;
    }

    public String getUpgradeByDate() {
        return upgradeByDate;
    }

    public String getUrl() {
        return url;
    }

    public Integer getVersionCode() {
        return versionCode;
    }

    public void setCtaTitle(String ctaTitle) {
        this.ctaTitle = ctaTitle;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setMinSDK(Integer minSDK) {
        this.minSDK = minSDK;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpgradeByDate(String upgradeByDate) {
        this.upgradeByDate = upgradeByDate;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVersionCode(Integer version) {
        this.versionCode = version;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to unparcel Update objects; createFromParcel
     * hands off to the Parcel constructor, and newArray allocates an empty typed array.
     */
    public static final Creator<Update> CREATOR = new Creator<Update>() {

        @Override
        public Update createFromParcel(Parcel in) {
            return new Update(in);
        }

        @Override
        public Update[] newArray(int size) {
            return (new Update[size]);
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.upgradeByDate);
        dest.writeString(this.url);
        // writeValue is used for the Integer fields, so a null version code or SDK survives the
        // round trip.
        dest.writeValue(this.versionCode);
        dest.writeValue(this.minSDK);
        dest.writeString(this.ctaTitle);
        dest.writeString(this.title);
        dest.writeString(this.description);
    }
}
