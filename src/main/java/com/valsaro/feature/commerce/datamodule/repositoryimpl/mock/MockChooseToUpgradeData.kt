/*
 * Builds five mock ProductData entries, one per index from 0 to 4, and returns them as an
 * immutable list. The index decides the contact label, image, device description and trade-in
 * price. Every other string stays empty and the price is 999.77 for all entries.
 */
package com.valsaro.feature.commerce.datamodule.repositoryimpl.mock

import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.ProductData
import com.valsaro.feature.commerce.domainmodule.upperfunnel.model.TradeInPrice
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * The trade-in text comes from takeIf with an elvis fallback, so index 3 gets the yearly-upgrade
 * message and index 4 gets the other one.
 */
fun getProductData(): ImmutableList<ProductData> = mutableListOf<ProductData>().apply {
    (0..4).forEach { index ->
        // Only the last two entries carry a trade-in price
        val tradeInPriceValue = TradeInPrice(
            50.0,
            "Yearly Upgrade available when 50% of the device is paid off".takeIf { index == 3 }
                ?: "JUMP! Upgrade available"
        ).takeIf { index > 2 }
        // Indices 0 and 2 each have their own image, and indices 1, 3 and 4 share the else image.
        val productImage = when (index) {
            0 -> "https://s3-alpha-sig.figma.com/img/43d4/d074/7da2717a4f59c0dcf780d6415e254413?Expires=1711929600&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER"
            2 -> "https://s3-alpha-sig.figma.com/img/ab0a/755f/6302e67d7c6eaa325f0da1f5fcc3905a?Expires=1711929600&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER"
            else -> "https://s3-alpha-sig.figma.com/img/49f8/62ac/32e97a855f9991cd290ad8e96511c4fc?Expires=1711929600&Key-Pair-Id=KEY_PAIR_ID_PLACEHOLDER&Signature=SIGNATURE_PLACEHOLDER"
        }
        // Indices 1 and 2 show a phone number as the contact label, and the other three show a
        // name.
        val contactLabel = "(555) 010-0001".takeIf { index == 1 || index == 2 } ?: "Jamie"
        val deviceDescription = when (index) {
            1 -> "iPhone 11"
            2 -> "Unknown device"
            else -> "iPhone 12 | (555) 010-0002"
        }
        // The same trade-in value fills both trade-in arguments, so both are null for indices 0 to
        // 2.
        add(
            ProductData(
                "",
                "",
                contactLabel,
                "",
                "",
                "",
                productImage,
                "",
                deviceDescription,
                "",
                999.77,
                tradeInPriceValue,
                tradeInPriceValue,
                ""
            )
        )
    }
}.toImmutableList()
