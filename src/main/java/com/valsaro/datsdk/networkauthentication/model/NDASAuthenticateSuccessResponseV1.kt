/*
 * Success body of the authentication call as Gson maps it. Unlike the error body, session_id and
 * usn are non-null here.
 */
package com.valsaro.datsdk.networkauthentication.model

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
internal data class NDASAuthenticateSuccessResponseV1(
    @SerializedName("authorization_code")
    val authorization_code: String,
    @SerializedName("correlation_id")
    val correlation_id: String?,
    @SerializedName("apg_txn_id")
    val apg_txn_id: String,
    @SerializedName("sys_txn_id")
    val sys_txn_id: String,
    @SerializedName("session_id")
    val session_id: String,
    @SerializedName("usn")
    val usn: String
)
