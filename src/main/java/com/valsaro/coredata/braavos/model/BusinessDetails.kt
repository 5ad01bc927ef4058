/*
 * Holds optional business attributes for a record read or written by kotlinx.serialization, where
 * every property defaults to null so a missing key decodes as null.
 */
package com.valsaro.coredata.braavos.model

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

/**
 * Keep stops code shrinking from removing or renaming this class, and the var properties can be
 * changed after decoding while the val ones cannot.
 */
@Keep
@Serializable
data class BusinessDetails(
    val applicationId: String? = null,
    var billerCode: String? = null,
    var businessSegment: String? = null,
    var businessUnit: String? = null,
    val clientId: String? = null,
    val customerType: String? = null,
    var operationType: String? = null,
    var orderTypes: String? = null,
    val preferedPaymentdevice: String? = null,
    var productGroup: ProductGroup? = null,
    var programCode: String? = null
)
