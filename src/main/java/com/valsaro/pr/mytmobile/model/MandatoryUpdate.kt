/*
 * Carries update-prompt data (a date string, URL, version code, min SDK and title texts), filled
 * by Gson from the JSON keys named in @SerializedName and passed between Android components as a
 * Parcelable. writeToParcel writes the seven fields in one fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two lists must
 * change together. The Int fields go through writeValue and readValue so that null survives the
 * round trip.
 */
package com.valsaro.pr.mytmobile.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

class MandatoryUpdate() : Parcelable {
    @SerializedName("upgrade_by_date")
    @Expose
    var upgradeByDate: String? = null

    @SerializedName("url")
    @Expose
    var url: String? = null

    @SerializedName("versionCode")
    @Expose
    var versionCode: Int? = null

    @SerializedName("minSDK")
    @Expose
    var minSDK: Int? = null

    @SerializedName("cta_title")
    @Expose
    var ctaTitle: String? = null

    @SerializedName("title")
    @Expose
    var title: String? = null

    @SerializedName("description")
    @Expose
    var description: String? = null

    constructor(parcel: Parcel) : this() {
        upgradeByDate = parcel.readString()
        url = parcel.readString()
        // readValue returns a boxed Integer or null, so the cast is to nullable Int; readInt would
        // lose the null.
        versionCode = parcel.readValue(Int::class.java.classLoader) as Int?
        minSDK = parcel.readValue(Int::class.java.classLoader) as Int?
        ctaTitle = parcel.readString()
        title = parcel.readString()
        description = parcel.readString()
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(upgradeByDate)
        parcel.writeString(url)
        parcel.writeValue(versionCode)
        parcel.writeValue(minSDK)
        parcel.writeString(ctaTitle)
        parcel.writeString(title)
        parcel.writeString(description)
    }

    /**
     * 0 means no file descriptors are written into the Parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MandatoryUpdate> {
            override fun createFromParcel(parcel: Parcel): MandatoryUpdate {
                return MandatoryUpdate(parcel)
            }

            override fun newArray(size: Int): Array<MandatoryUpdate?> {
                return arrayOfNulls(size)
            }
        }
    }
}
