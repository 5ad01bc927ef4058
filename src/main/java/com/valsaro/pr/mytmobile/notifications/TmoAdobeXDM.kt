/*
 * Serializable holder for an optional Mixins value, null by default.
 */
package com.valsaro.pr.mytmobile.notifications

import kotlinx.serialization.Serializable

@Serializable
data class TmoAdobeXDM(
    val mixins: Mixins? = null
)
