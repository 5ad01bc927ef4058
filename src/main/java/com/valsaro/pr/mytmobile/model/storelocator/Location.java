/*
 * Position of a store: its Address, its coordinates and an optional UTC offset. Gson fills it from
 * JSON, and it is passed between components as a Parcelable. The nested Address is written into
 * the same parcel, so Address's own field order is part of this class's parcel layout.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Location implements Parcelable {

    @Expose
    public Address address;

    @Expose
    public double latitude;

    @Expose
    public double longitude;

    @Expose
    public Double utcOffset;

    public Address getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public Double getUtcOffset() {
        return utcOffset;
    }

    /**
     * Sets only the address. On a Location built this way, latitude and longitude stay 0.0 and
     * utcOffset stays null.
     */
    public Location(Builder builder) {
        address = builder.address;
    }

    /**
     * Writes address, latitude, longitude, then utcOffset. The boxed Double goes through
     * writeValue so that a null offset survives the trip, which writeDouble could not carry.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(address, flags);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeValue(utcOffset);
    }

    public Location(Parcel in) {
        address = in.readParcelable(Address.class.getClassLoader());
        latitude = in.readDouble();
        longitude = in.readDouble();
        // readValue returns the null or the Double that writeValue stored, so the cast holds for
        // both cases.
        utcOffset = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };

    public static class Builder {
        public Address address;

        public Builder address(Address address) {
            this.address = address;
            return this;
        }

        public Location build() {
            return new Location(this);
        }
    }
}
