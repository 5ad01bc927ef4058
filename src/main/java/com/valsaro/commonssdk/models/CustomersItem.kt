/*
 * Holds one customer record as an immutable value that Android can pass between components through
 * a Parcel; every property has a default.
 */
package com.valsaro.commonssdk.models

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel writing and reading code from the constructor properties, and
 * Keep stops code shrinking from removing or renaming the class.
 */
@Parcelize
@Keep
data class CustomersItem(
    val statusDate: String? = null,
    val firstName: String? = null,
    val businessUnit: String? = null,
    val customerToBARoles: List<String> = emptyList(),
    val customerNumber: String? = null,
    val userId: String? = null,
    val status: String? = null
) : Parcelable {

    /**
     * Zero marks the parcel as holding no file descriptors.
     */
    override fun describeContents(): Int = 0

}
