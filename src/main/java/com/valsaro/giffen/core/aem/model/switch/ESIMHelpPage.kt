/*
 * Holds a help page's titles, texts, link and carrier contact links as one record that
 * kotlinx.serialization can decode.
 */
package com.valsaro.giffen.core.aem.model.switch

import kotlinx.serialization.Serializable

/**
 * Decoding fails if any property but openInBrowserText is missing; that one falls back to its
 * default.
 */
@Serializable data class ESIMHelpPage(
    var troubleTitle: String,
    var troubleSubtitle: String,
    var paragraph00Title: String,
    var paragraph00Text: String,
    var paragraph01Title: String,
    var paragraph01Text: String,
    var paragraph02Title: String,
    var carrierContactLinks: List<CarrierContactLinks>,
    var paragraph03Title: String,
    var paragraph03Text: String,
    var paragraph03LinkText: String,
    var paragraph03LinkUrl: String,
    var openInBrowserText: String = "Open this page in a browser"
)
