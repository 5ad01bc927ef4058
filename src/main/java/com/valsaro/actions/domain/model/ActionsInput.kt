/*
 * Bundles ActionsData with OAuth parameters and an optional user id so they travel as one
 * Parcelable value.
 */
package com.valsaro.actions.domain.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.android.parcel.Parcelize

@Keep
@Parcelize
data class ActionsInput(
    val actionsData: ActionsData,
    val oauthParams: HashMap<String, String>,
    val userId: String? = null
) : Parcelable
