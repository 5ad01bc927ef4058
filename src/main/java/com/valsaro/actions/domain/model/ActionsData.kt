/*
 * Groups the parsed actions with their session number and web view URL, and is made Parcelable by
 * Parcelize.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionsData(
    val actions: List<Action> = listOf(),
    @SerializedName("session_number")
    val sessionNumber: String,
    @SerializedName("web_view_url")
    val webViewUrl: String
) : Parcelable
