/*
 * Converts one decoded notification property into the domain ProfileNotificationProperty, copying
 * key and value unchanged.
 */
@file:JvmName("ProfileNotificationPropertyDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.ProfileNotificationProperty

/**
 * ProfileNotificationDto.toModel calls this once for each property in its list.
 */
fun ProfileNotificationPropertyDto.toModel(): ProfileNotificationProperty {
    return ProfileNotificationProperty(
        key = key,
        value = value,
    )
}
