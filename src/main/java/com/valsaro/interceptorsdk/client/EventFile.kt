/*
 * Event payload and filename as a Parcelable, handed to the interceptor's IReport.sendReport.
 */
package com.valsaro.interceptorsdk.client

import android.os.Parcel
import android.os.Parcelable

data class EventFile(
    val payload: String?,
    val filename: String?
) : Parcelable {
    /**
     * Reads in the order writeToParcel writes, payload then filename; changing either side alone
     * would swap the two values.
     */
    constructor(source: Parcel) : this(source.readString(), source.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(payload)
        dest.writeString(filename)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<EventFile> = object : Parcelable.Creator<EventFile> {
            override fun createFromParcel(source: Parcel): EventFile {
                return EventFile(source)
            }

            override fun newArray(size: Int): Array<EventFile?> {
                return arrayOfNulls(size)
            }
        }
    }
}
