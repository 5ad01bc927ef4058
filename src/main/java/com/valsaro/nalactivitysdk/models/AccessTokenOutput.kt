/*
 * Carries the result of an access-token request across a Parcel: a success flag, an optional token
 * response and an optional exception. All three are written and read back in the same order.
 */
package com.valsaro.nalactivitysdk.models

import android.os.Parcel
import android.os.Parcelable
import com.valsaro.commonssdk.models.AccessTokenResponse
import com.valsaro.exceptionhandlersdk.exception.ASDKException

class AccessTokenOutput() : Parcelable {
    /**
     * Defaults to true, so a result is reported as successful unless it is explicitly set to
     * false.
     */
    var isSuccess: Boolean = true
    var accessTokenResponse: AccessTokenResponse? = null
    var exception: ASDKException? = null;


    constructor(parcel: Parcel) : this() {
        // The boolean travels as one byte, written as 1 or 0. Any nonzero byte reads back as true.
        isSuccess = parcel.readByte() != 0.toByte();
        accessTokenResponse = parcel.readParcelable(AccessTokenResponse::class.java.classLoader)
        // The exception is carried as a Serializable. The safe cast yields null when nothing was
        // written or the object is not an ASDKException.
        exception = parcel.readSerializable() as? ASDKException
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeByte(if (isSuccess) 1 else 0)
        parcel.writeParcelable(accessTokenResponse, flags);
        parcel.writeSerializable(exception);
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AccessTokenOutput> {
        override fun createFromParcel(parcel: Parcel): AccessTokenOutput {
            return AccessTokenOutput(parcel)
        }

        override fun newArray(size: Int): Array<AccessTokenOutput?> {
            return arrayOfNulls(size)
        }
    }

}
