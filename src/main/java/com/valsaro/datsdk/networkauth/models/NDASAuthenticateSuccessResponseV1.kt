/*
 * Holds a successful authenticate reply: an authorization code plus transaction, session and usn
 * identifiers. correlation_id is the only field declared nullable, and @Keep preserves the names
 * that Gson's reflective mapping relies on.
 */
package com.valsaro.datsdk.networkauth.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class NDASAuthenticateSuccessResponseV1(
    @SerializedName("authorization_code") val authorization_code: String,
    @SerializedName("correlation_id") val correlation_id: String?,
    @SerializedName("apg_txn_id") val apg_txn_id: String,
    @SerializedName("sys_txn_id") val sys_txn_id: String,
    @SerializedName("session_id") val session_id: String,
    @SerializedName("usn") val usn: String
)
