/*
 * Holds the date picker's setup: selection type, title, minimum and maximum dates in milliseconds,
 * and a date format. It is `Parcelable`, so it can travel between components. The string-based
 * constructor turns type text into `Type` and corrects an inverted range. The `Parcel` constructor
 * must read fields in exactly the order `writeToParcel` writes them.
 */
package com.evdedex.lpdatepicker

import android.os.Parcel
import android.os.Parcelable

class CalendarInitInfo : Parcelable {

    // 150 years of 365 days, in milliseconds
    private val defaultRangeMillis = 4730400000000L

    val type: Type
    val title: String
    val minDate: Long
    val maxDate: Long
    val dateFormat: String


    constructor(parcel: Parcel) {
        // The type travels as its ordinal, so reordering the `Type` constants changes how
        // parcelled values are read back.
        type = Type.values()[parcel.readInt()]
        // A null title from the parcel becomes an empty string.
        title = parcel.readString() ?: ""
        minDate = parcel.readLong()
        maxDate = parcel.readLong()
        dateFormat = parcel.readString()!!
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeInt(type.ordinal)
        parcel.writeString(title)
        parcel.writeLong(minDate)
        parcel.writeLong(maxDate)
        parcel.writeString(dateFormat)
    }

    companion object CREATOR : Parcelable.Creator<CalendarInitInfo> {
        override fun createFromParcel(parcel: Parcel): CalendarInitInfo {
            return CalendarInitInfo(parcel)
        }

        override fun newArray(size: Int): Array<CalendarInitInfo?> {
            return arrayOfNulls(size)
        }
    }

    constructor(type: String, title: String, minDateInMilliSeconds: Long, maxDateInMilliSeconds: Long, dateFormat: String) {
        // Only the exact lowercase text "range" selects `RANGE`; any other string gives `SINGLE`.
        this.type = when (type) {
            "range" -> Type.RANGE
            else -> Type.SINGLE
        }
        this.title = title
        this.minDate = minDateInMilliSeconds
        // Only a maximum strictly below the minimum is replaced with the minimum plus the default
        // span; equal bounds are kept as given.
        this.maxDate = if (maxDateInMilliSeconds < minDateInMilliSeconds) minDateInMilliSeconds + defaultRangeMillis else maxDateInMilliSeconds
        this.dateFormat = dateFormat
    }
}
