/*
 * Holds a fixed set of text values that can be decoded with kotlinx.serialization and passed
 * between Android components as a Parcelable, using the Parcelize-generated implementation.
 */
package com.valsaro.feature.commerce.datamodule.protectionplan.dto

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

/**
 * Every property is a non-null String with no default, so decoding input that lacks any of these
 * keys or gives one as null fails instead of producing an object.
 */
@Serializable
@Parcelize
data class P360ContentDto(
    val title: String,
    val subTitle: String,
    val descr: String,
    val amountDescr: String,
    val nodeviceprotectionTitle: String,
    val nodeviceprotectionSubTitle: String,
    val nodeviceprotectionDescr: String,
    val alertTitle: String,
    val alertDescr: String,
    val alertCancel: String,
    val alertDecline: String,
    val damageClaimTitleText: String,
    val damageClaimDescription: String,
    val filterValue: String,
    val updateLocationDescr: String,
    val updateLocationPlaceHolder: String,
    val seeFullDetails: String,
    val closeFeatures: String,
    val expandFeatures: String,
    val screenTitle: String,
    val buttonTitle: String,
    val recommended: String,
    val newYork: String,
    val itemAddedToCart: String
) : Parcelable
