/*
 * Holds a required header and two button labels, plus optional labels and an optional section
 * list, as JSON-serializable and Parcelable data.
 */
package com.valsaro.coredata.inspectororange.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Parcelize generates the Parcelable code, so every property type, Section included, must itself
 * be parcelable; Keep stops code shrinking from removing the class.
 */
@Keep
@Serializable
@Parcelize
data class PhoneReviewSimContent(
  val header: String,
  val lineDescription: String?,
  val customerNameLabel: String?,
  val deviceLabel: String?,
  val currentDeviceLabel: String?,
  val newDeviceLabel: String?,
  val sections: List<Section>?,
  val primaryButton: String,
  val secondaryButton: String,
) : Parcelable
