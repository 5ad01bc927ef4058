/*
 * Holds one visit reason, made of a reason type and a category, read from JSON and passable as a
 * Parcelable. The JSON key reasonType lands in the reason field through SerializedName, and
 * toString prints it under that same key. Parcel writing and reading both handle reason first and
 * category second.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Reason implements Parcelable
{
    @SerializedName("reasonType")
    public String reason;

    @SerializedName("category")
    public String category;

    /**
     * The only constructor here; it must read in the same order that writeToParcel writes.
     */
    public Reason(Parcel in) {
        reason = in.readString();
        category = in.readString();
    }

    public String getReason ()
    {
        return reason;
    }

    public void setReason (String reason)
    {
        this.reason = reason;
    }

    public String getCategory ()
    {
        return category;
    }

    public void setCategory (String category)
    {
        this.category = category;
    }

    @Override
    public String toString()
    {
        return "ReasonsItem{" +
                "reasonType = '" + reason + '\'' +
                ",category = '" + category + '\'' +
                "}";
    }

    public static final Parcelable.Creator<Reason> CREATOR = new Parcelable.Creator<Reason>() {
        @Override
        public Reason createFromParcel(Parcel source) {
            return new Reason(source);
        }

        @Override
        public Reason[] newArray(int size) {
            return new Reason[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reason);
        dest.writeString(category);
    }
}
