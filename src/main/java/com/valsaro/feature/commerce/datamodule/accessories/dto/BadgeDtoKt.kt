/*
 * Converts a decoded badge into the domain Badge model.
 */
@file:JvmName("BadgeDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Badge

/**
 * Copies the label as it is, with no trimming or checks.
 */
fun BadgeDto.toModel() = Badge(label = label)
