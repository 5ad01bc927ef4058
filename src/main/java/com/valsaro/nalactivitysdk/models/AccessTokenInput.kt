/*
 * Carries access-token request options, and only tmoIdSecondFactorAuthType and nalView cross a
 * Parcel. After unparcelling, oAuthParams is null, isForce2fa is false and environment is PROD,
 * which are the constructor defaults.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.environmentsdk.Environment

class AccessTokenInput() : Parcelable {
    var oAuthParams: MutableMap<String, String>? = null
    var isForce2fa: Boolean = false

    var environment: Environment = Environment.PROD;
    var tmoIdSecondFactorAuthType: String? = ""
    var nalView: com.valsaro.nalactivitysdk.models.NalView? = null;

    /**
     * Fields are read in the same order writeToParcel writes them, first the string and then the
     * parcelable. Changing one side without the other misreads the data.
     */
    constructor(parcel: Parcel) : this() {
        tmoIdSecondFactorAuthType = parcel.readString()
        // NalView's class loader is used so the nested parcelable's class can be resolved.
        nalView = parcel.readParcelable(NalView::class.java.classLoader);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tmoIdSecondFactorAuthType)
        parcel.writeParcelable(nalView, flags);
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A companion named CREATOR is exposed as the static CREATOR field that Parcel looks up when
     * rebuilding instances.
     */
    companion object CREATOR : Parcelable.Creator<AccessTokenInput> {
        override fun createFromParcel(parcel: Parcel): AccessTokenInput {
            return AccessTokenInput(parcel)
        }

        override fun newArray(size: Int): Array<AccessTokenInput?> {
            return arrayOfNulls(size)
        }
    }


}
