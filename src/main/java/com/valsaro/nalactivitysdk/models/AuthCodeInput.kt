/*
 * Carries auth-code request options, and only nalView is written to a Parcel. After unparcelling,
 * oAuthParams is null and environment is PPD, unlike AccessTokenInput, whose default is PROD.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.environmentsdk.Environment

class AuthCodeInput() : Parcelable {
    var oAuthParams: MutableMap<String, String>? = null;

    var environment: Environment = Environment.PPD;
    var nalView: com.valsaro.nalactivitysdk.models.NalView? = null;


    /**
     * Reads back the single parcelable that writeToParcel writes. NalView's class loader is used
     * to resolve its class.
     */
    constructor(parcel: Parcel) : this() {
        nalView = parcel.readParcelable(NalView::class.java.classLoader);
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(nalView, flags);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AuthCodeInput> {
        override fun createFromParcel(parcel: Parcel): AuthCodeInput {
            return AuthCodeInput(parcel)
        }

        override fun newArray(size: Int): Array<AuthCodeInput?> {
            return arrayOfNulls(size)
        }
    }


}
