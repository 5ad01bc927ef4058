/*
 * Serializable, parcelable card payload; a missing content_elements key yields an empty list,
 * while an explicit JSON null stays null.
 */
package com.valsaro.cardengine.coredata

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
@Keep
data class CardPayload(
    @SerialName("content_elements")
    val contentElements: List<ContentElement>? = listOf()
) : Parcelable
