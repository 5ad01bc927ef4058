/*
 * Carries an expandable view's expanded flag as serializable data.
 */
package com.valsaro.cardengine.coredata.properties

import androidx.annotation.Keep
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Because of the default, JSON without an "expanded" key decodes as false.
 */
@Serializable
@Keep
data class ExpandableViewProperties(
    @SerialName("expanded")
    val expanded: Boolean = false,
)
