/*
 * Holds one mutable merchant name field, which kotlinx.serialization encodes and decodes as a
 * single-property record.
 */
package com.valsaro.giffen.core.payment.gpay

import kotlinx.serialization.Serializable

@Serializable
data class MerchantInfo(
    var merchantName: String
)
