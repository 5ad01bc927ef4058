/*
 * Copies the three fields of a NotificationDto by name into the domain Notification, unchanged.
 */
@file:JvmName("NotificationDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.domainmodule.cart.model.Notification

fun NotificationDto.toModel(): Notification =
    Notification(code = code, systemMessage = systemMessage, userMessage = userMessage)
