/*
 * Holds one key and value pair, used in ProfileNotification's additional properties list.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class ProfileNotificationProperty(
    val key: String,
    val value: String
)
