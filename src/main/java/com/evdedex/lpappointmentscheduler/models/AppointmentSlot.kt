/*
 * A single bookable slot with type, id, start and end times in epoch-style longs, and optional
 * display text and image, made Parcelable so it can travel in Bundles or Intents. Fields are
 * written and read in one fixed order. Equality looks only at identity and timing fields, and a
 * helper tests whether the slot starts on a given Day.
 */
package com.evdedex.lpappointmentscheduler.models

import android.os.Parcel
import android.os.Parcelable
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

data class AppointmentSlot(
    val type: String?,
    val id: String?,
    val startTime: Long,
    val endTime: Long,
    val title: String?,
    val description: String?,
    val imageURL: String?
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; changing either order without
     * the other shifts every later field.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(id)
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(imageURL)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two slots are equal when type, id, startTime and endTime match; title, description and
     * imageURL are ignored, so slots differing only in text compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return when {
            other is AppointmentSlot
                    && other.type == type
                    && other.id == id
                    && other.startTime == startTime
                    && other.endTime == endTime -> {
                true
            }

            else -> {
                false
            }
        }
    }

    /**
     * Converts startTime with AppointmentUtils.getCalendarDate and compares the result with the
     * day's calendar through AppointmentUtils.hasSameDate.
     */
    fun hasAppointmentAvailable(day: Day): Boolean =
        AppointmentUtils.hasSameDate(day.calendarDay, AppointmentUtils.getCalendarDate(startTime))

    /**
     * Android finds this creator through the static CREATOR field when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<AppointmentSlot> {
        override fun createFromParcel(parcel: Parcel): AppointmentSlot {
            return AppointmentSlot(parcel)
        }

        override fun newArray(size: Int): Array<AppointmentSlot?> {
            return arrayOfNulls(size)
        }
    }
}
