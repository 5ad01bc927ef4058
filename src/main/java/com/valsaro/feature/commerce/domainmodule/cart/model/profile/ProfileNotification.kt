/*
 * Carries a notification's code, a message for users, a message for the system, and extra
 * key-value properties.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.profile

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
data class ProfileNotification(
    val code: String,
    val userMessage: String,
    val systemMessage: String,
    val additionalProperties: List<ProfileNotificationProperty>
)
