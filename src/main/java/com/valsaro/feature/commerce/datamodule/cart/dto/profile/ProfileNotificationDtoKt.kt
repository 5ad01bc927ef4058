/*
 * Converts a decoded profile notification into the domain model, handing each nested property to
 * its own converter.
 */
@file:JvmName("ProfileNotificationDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileNotification

fun ProfileNotificationDto.toModel(): ProfileNotification {
    // The strings are copied unchanged, map keeps the property order, and an empty list gives an
    // empty list.
    return ProfileNotification(
        code = code,
        userMessage = userMessage,
        systemMessage = systemMessage,
        additionalProperties = additionalProperties.map { it.toModel() },
    )
}
