/*
 * Wraps a list of Day objects and makes it Parcelable: writeToParcel writes the list with
 * writeList, and the parcel constructor reads it back into a new ArrayList, so the two must stay
 * in step.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable

/**
 * A calendar week holding its days.
 *
 */
data class Week(var days : ArrayList<Day>) : Parcelable {

    constructor(parcel: Parcel) : this(ArrayList<Day>().apply {
        parcel.readList(this, Day::class.java.classLoader)
    })

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeList(days)
    }

    companion object CREATOR : Parcelable.Creator<Week> {
        override fun createFromParcel(parcel: Parcel): Week {
            return Week(parcel)
        }

        override fun newArray(size: Int): Array<Week?> {
            return arrayOfNulls(size)
        }
    }
}
