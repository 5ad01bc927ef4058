/*
 * Copies a decoded color option's two fields unchanged into the domain ColorOption; JvmName sets
 * the Java facade class name.
 */
@file:JvmName("ColorOptionDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.ColorOption

fun ColorOptionDto.toModel(): ColorOption =
    ColorOption(
        imagePath = imagePath,
        name = name,
    )
