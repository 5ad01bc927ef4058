/*
 * Describes a customer lead: contact details, device make, model and OS, locale and timezone,
 * consent and contact method, reason, notes and a zip. Every field is a String marked @Expose for
 * Gson. The class also reads and writes a channel field that it does not declare, which it
 * inherits through au0. As a Parcelable it flattens 25 strings, the 24 declared here plus channel,
 * in a fixed order that the Parcel constructor mirrors, so a Lead can be handed between Android
 * components through CREATOR.
 */
package com.valsaro.pr.mytmobile.storelocator.store.appointment.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import unnamed.au0;

public class Lead extends au0 implements Parcelable {
    /**
     * The parcel layout follows this declaration order, except that channel is inserted fourth,
     * right after socialId.
     */
    @Expose
    public String id;
    @Expose
    public String storeId;
    @Expose
    public String socialId;
    @Expose
    public String socialProfilePicUrl;
    @Expose
    public String firstName;
    @Expose
    public String lastName;
    @Expose
    public String email;
    @Expose
    public String phoneNumber;
    @Expose
    public String phoneType;
    @Expose
    public String phoneColor;
    @Expose
    public String phoneMake;
    @Expose
    public String phoneModel;
    @Expose
    public String phoneOS;
    @Expose
    public String timezone;
    @Expose
    public String locale;
    @Expose
    public String gender;
    @Expose
    public String notes;
    /**
     * numberofLines is text, not a number, so a count such as 2 arrives as the string 2. Any
     * arithmetic needs the caller to parse it first.
     */
    @Expose
    public String numberofLines;
    /**
     * existingCustomer, consent and updateRecord are strings too. Nothing here converts or checks
     * them, so any text is accepted.
     */
    @Expose
    public String existingCustomer;
    @Expose
    public String consent;
    @Expose
    public String contractMethod;
    @Expose
    public String reason;
    @Expose
    public String updateRecord;

    @Expose
    public String zip;


    /**
     * This no-argument constructor is for JSON mapping. Every field declared here starts as null.
     */
    public Lead() {
    }

    /**
     * channel is not declared in Lead, so this getter and setChannel reach a field inherited
     * through au0. It is also written to and read from the parcel, so it survives a round trip.
     */
    public String getChannel() {
        return channel;
    }

    public String getConsent() {
        return consent;
    }

    public String getContractMethod() {
        return contractMethod;
    }

    public String getEmail() {
        return email;
    }

    public String getExistingCustomer() {
        return existingCustomer;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public String getLocale() {
        return locale;
    }

    public String getNotes() {
        return notes;
    }

    public String getNumberofLines() {
        return numberofLines;
    }

    public String getPhoneColor() {
        return phoneColor;
    }

    public String getPhoneMake() {
        return phoneMake;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getPhoneOS() {
        return phoneOS;
    }

    public String getPhoneType() {
        return phoneType;
    }

    public String getReason() {
        return reason;
    }

    public String getSocialId() {
        return socialId;
    }

    public String getSocialProfilePicUrl() {
        return socialProfilePicUrl;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getUpdateRecord() {
        return updateRecord;
    }

    public String getZip() {
        return zip;
    }

    public void setChannel(String value) {
        channel = value;
    }

    public void setConsent(String value) {
        consent = value;
    }

    public void setContractMethod(String value) {
        contractMethod = value;
    }

    public void setEmail(String value) {
        email = value;
    }

    public void setExistingCustomer(String value) {
        existingCustomer = value;
    }

    public void setFirstName(String value) {
        firstName = value;
    }

    public void setGender(String value) {
        gender = value;
    }

    public void setId(String value) {
        id = value;
    }

    public void setLastName(String value) {
        lastName = value;
    }

    public void setLocale(String value) {
        locale = value;
    }

    public void setNotes(String value) {
        notes = value;
    }

    public void setNumberofLines(String value) {
        numberofLines = value;
    }

    public void setPhoneColor(String value) {
        phoneColor = value;
    }

    public void setPhoneMake(String value) {
        phoneMake = value;
    }

    public void setPhoneModel(String value) {
        phoneModel = value;
    }

    public void setPhoneNumber(String value) {
        phoneNumber = value;
    }

    public void setPhoneOS(String value) {
        phoneOS = value;
    }

    public void setPhoneType(String value) {
        phoneType = value;
    }

    public void setReason(String value) {
        reason = value;
    }

    public void setSocialId(String value) {
        socialId = value;
    }

    public void setSocialProfilePicUrl(String value) {
        socialProfilePicUrl = value;
    }

    public void setStoreId(String value) {
        storeId = value;
    }

    public void setTimezone(String value) {
        timezone = value;
    }

    public void setUpdateRecord(String value) {
        updateRecord = value;
    }

    public void setZip(String value) {
        zip = value;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format: 25 unnamed strings that must line up one-for-one
        // with the reads in Lead(Parcel). channel is written fourth, between socialId and
        // socialProfilePicUrl, to match where the constructor reads it.
        dest.writeString(this.id);
        dest.writeString(this.storeId);
        dest.writeString(this.socialId);
        dest.writeString(this.channel);
        dest.writeString(this.socialProfilePicUrl);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
        dest.writeString(this.email);
        dest.writeString(this.phoneNumber);
        dest.writeString(this.phoneType);
        dest.writeString(this.phoneColor);
        dest.writeString(this.phoneMake);
        dest.writeString(this.phoneModel);
        dest.writeString(this.phoneOS);
        dest.writeString(this.timezone);
        dest.writeString(this.locale);
        dest.writeString(this.gender);
        dest.writeString(this.notes);
        dest.writeString(this.numberofLines);
        dest.writeString(this.existingCustomer);
        dest.writeString(this.consent);
        dest.writeString(this.contractMethod);
        dest.writeString(this.reason);
        dest.writeString(this.updateRecord);
        dest.writeString(this.zip);
    }

    /**
     * This constructor mirrors writeToParcel: the fourth string read becomes channel and the fifth
     * becomes socialProfilePicUrl. Removing the channel read here would load channel's value into
     * socialProfilePicUrl and shift every later field by one, ending with zip receiving
     * updateRecord's string.
     */
    public Lead(Parcel in) {
        this.id = in.readString();
        this.storeId = in.readString();
        this.socialId = in.readString();
        this.channel = in.readString();
        this.socialProfilePicUrl = in.readString();
        this.firstName = in.readString();
        this.lastName = in.readString();
        this.email = in.readString();
        this.phoneNumber = in.readString();
        this.phoneType = in.readString();
        this.phoneColor = in.readString();
        this.phoneMake = in.readString();
        this.phoneModel = in.readString();
        this.phoneOS = in.readString();
        this.timezone = in.readString();
        this.locale = in.readString();
        this.gender = in.readString();
        this.notes = in.readString();
        this.numberofLines = in.readString();
        this.existingCustomer = in.readString();
        this.consent = in.readString();
        this.contractMethod = in.readString();
        this.reason = in.readString();
        this.updateRecord = in.readString();
        this.zip = in.readString();
    }

    /**
     * Parcelable lookup uses this CREATOR field. createFromParcel calls the Parcel constructor,
     * and newArray allocates typed arrays for Parcel array reads.
     */
    public static final Creator<Lead> CREATOR = new Creator<Lead>() {
        @Override
        public Lead createFromParcel(Parcel source) {
            return new Lead(source);
        }

        @Override
        public Lead[] newArray(int size) {
            return new Lead[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero signals that no file descriptors are written; the parcel holds only strings.
        return 0;
    }
}
