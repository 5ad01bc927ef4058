/*
 * Store locator postal address held as four strings that Gson fills from JSON. It can be passed
 * between Android components as a Parcelable. An Address is made in one of three ways: by Gson, by
 * Builder.build, or by CREATOR reading a parcel. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Address implements Parcelable {

    @Expose
    public String streetAddress;

    @Expose
    public String addressLocality;

    @Expose
    public String addressRegion;

    @Expose
    public String postalCode;

    public String getStreetAddress() {
        return streetAddress;
    }

    public String getAddressLocality() {
        return addressLocality;
    }

    public String getAddressRegion() {
        return addressRegion;
    }

    public String getPostalCode() {
        return postalCode;
    }

    /**
     * Copies the four builder fields as they stand, so any the builder never set stay null here. A
     * null builder throws NullPointerException.
     */
    public Address(Builder builder) {
        streetAddress = builder.streetAddress;
        addressLocality = builder.addressLocality;
        addressRegion = builder.addressRegion;
        postalCode = builder.postalCode;
    }

    /**
     * Writes the four strings in a fixed order. writeString accepts null, so unset fields come
     * back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(streetAddress);
        dest.writeString(addressLocality);
        dest.writeString(addressRegion);
        dest.writeString(postalCode);
    }

    /**
     * Must read in the order writeToParcel wrote. Reordering only one side would swap fields; for
     * example, the locality would land in streetAddress.
     */
    public Address(Parcel in) {
        streetAddress = in.readString();
        addressLocality = in.readString();
        addressRegion = in.readString();
        postalCode = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };

    /**
     * Each setter returns the builder so calls chain. Setting a field twice keeps the last value.
     */
    public static class Builder {
        public String streetAddress;
        public String addressLocality;
        public String addressRegion;
        public String postalCode;

        public Builder streetAddress(String streetAddress) {
            this.streetAddress = streetAddress;
            return this;
        }

        public Builder addressLocality(String addressLocality) {
            this.addressLocality = addressLocality;
            return this;
        }

        public Builder addressRegion(String addressRegion) {
            this.addressRegion = addressRegion;
            return this;
        }

        public Builder postalCode(String postalCode) {
            this.postalCode = postalCode;
            return this;
        }

        public Address build() {
            return new Address(this);
        }
    }
}
