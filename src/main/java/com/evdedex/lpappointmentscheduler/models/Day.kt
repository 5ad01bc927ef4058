/*
 * A calendar day plus an active flag, made Parcelable: the Calendar is written with writeValue and
 * the flag as a single byte, 1 or 0.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import java.util.Calendar

data class Day(val calendarDay: Calendar, val isActiveDay: Boolean) : Parcelable {
    /**
     * Must read in write order; any nonzero byte counts as active.
     */
    constructor(parcel: Parcel) : this(
        parcel.readValue(Calendar::class.java.classLoader) as Calendar,
        parcel.readByte() != 0.toByte()
    )

    override fun equals(other: Any?): Boolean {
        return when {
            this === other -> true
            // Calendar.equals compares the exact time and calendar settings, so two Days on the
            // same date but with different times of day are unequal.
            other is Day && calendarDay == other.calendarDay && isActiveDay == other.isActiveDay -> {
                true
            }
            else -> false
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeValue(calendarDay)
        parcel.writeByte(if (isActiveDay) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Day> {
        override fun createFromParcel(parcel: Parcel): Day {
            return Day(parcel)
        }

        override fun newArray(size: Int): Array<Day?> {
            return arrayOfNulls(size)
        }
    }
}
