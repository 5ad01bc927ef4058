/*
 * Carries the result of an auth-code request across a Parcel: a success flag, an optional
 * AuthCodeResponse and an optional ASDKException. It is written and read in that fixed order.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.commonssdk.models.AuthCodeResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class AuthCodeOutput() : Parcelable {
    /**
     * A new instance counts as successful until the flag is cleared.
     */
    var isSuccess: Boolean = true
    var authCodeResponse: AuthCodeResponse? = null
    var exception: ASDKException? = null;


    constructor(parcel: Parcel) : this() {
        // A byte of 1 means true and 0 means false, and any other nonzero value also reads as
        // true.
        isSuccess = parcel.readByte() != 0.toByte();
        authCodeResponse = parcel.readParcelable(AuthCodeResponse::class.java.classLoader)
        // The safe cast returns null if no exception was written or the object is of another type.
        exception = parcel.readSerializable() as? ASDKException
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSuccess) 1 else 0)
        parcel.writeParcelable(authCodeResponse, flags);
        parcel.writeSerializable(exception);
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Kotlin exposes this companion as the static CREATOR field that Parcel uses to rebuild
     * instances and arrays.
     */
    companion object CREATOR : Parcelable.Creator<AuthCodeOutput> {
        override fun createFromParcel(parcel: Parcel): AuthCodeOutput {
            return AuthCodeOutput(parcel)
        }

        override fun newArray(size: Int): Array<AuthCodeOutput?> {
            return arrayOfNulls(size)
        }
    }

}
