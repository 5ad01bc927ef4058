/*
 * Opening hours for one day of a store, all kept as strings: the day, its opening and closing
 * times both raw and formatted, plus a date and an event name. Gson fills the fields from JSON.
 * The Parcelable part lets a Day move between Android components, and the Parcel constructor is
 * the only constructor declared.
 */
package com.valsaro.pr.mytmobile.model.storelocator;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class Day implements Parcelable {

    @Expose
    public String day;

    @Expose
    public String opens;

    @Expose
    public String closes;

    @Expose
    public String formattedOpens;

    @Expose
    public String formattedCloses;

    @Expose
    public String date;

    @Expose
    public String eventName;

    public String getDay() {
        return day;
    }

    public String getOpens() {
        return opens;
    }

    public String getCloses() {
        return closes;
    }

    public String getFormattedOpens() {
        return formattedOpens;
    }

    public String getFormattedCloses() {
        return formattedCloses;
    }

    public String getDate() {
        return date;
    }

    public String getEventName() {
        return eventName;
    }

    /**
     * Writes the seven strings in field order. Any of them may be null, and readString gives a
     * null back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(day);
        dest.writeString(opens);
        dest.writeString(closes);
        dest.writeString(formattedOpens);
        dest.writeString(formattedCloses);
        dest.writeString(date);
        dest.writeString(eventName);
    }

    /**
     * A Parcel holds values by position, not by name, so this must read in exactly the order
     * writeToParcel wrote. For example, swapping opens and closes on one side only would swap the
     * store's hours.
     */
    public Day(Parcel in) {
        day = in.readString();
        opens = in.readString();
        closes = in.readString();
        formattedOpens = in.readString();
        formattedCloses = in.readString();
        date = in.readString();
        eventName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Day> CREATOR = new Creator<Day>() {
        @Override
        public Day createFromParcel(Parcel in) {
            return new Day(in);
        }

        @Override
        public Day[] newArray(int size) {
            return new Day[size];
        }
    };
}
