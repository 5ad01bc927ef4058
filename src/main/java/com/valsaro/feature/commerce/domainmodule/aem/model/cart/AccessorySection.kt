/*
 * Holds five required text labels for a cart accessory entry; kotlinx.serialization fails to
 * decode input missing any of them.
 */
package com.valsaro.feature.commerce.domainmodule.aem.model.cart

import kotlinx.serialization.Serializable

@Serializable
public data class AccessorySection(
    public val perMonthLabel: String,
    public val fullPriceLabel: String,
    public val quantityLabel: String,
    public val taxLabel: String,
    public val removeLabel: String,
)
