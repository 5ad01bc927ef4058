/*
 * Parcels an optional msisdn and email and picks one of them as the user id.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class UserInput(
        val msisdn: String? = null,
        val email: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * When msisdnOptional is true, email is preferred with msisdn as the fallback; otherwise only
     * msisdn is returned, possibly null.
     */
    fun getUserId(msisdnOptional: Boolean): String? {
        return if (msisdnOptional) {
            email ?: msisdn
        } else {
            msisdn
        }
    }
}
