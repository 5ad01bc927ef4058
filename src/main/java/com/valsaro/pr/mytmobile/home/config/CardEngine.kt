/*
 * Groups three string settings, card, cards and cta, under a services object.
 */
package com.valsaro.pr.mytmobile.home.config

import androidx.annotation.Keep

@Keep
data class CardEngine(
    val services: Services
) {
    @Keep
    data class Services(
        val card: String,
        val cards: String,
        val cta: String
    )
}
