/*
 * Converts ImageDto to the domain Image, passing its fields positionally in declaration order.
 */
@file:JvmName("ImageDtoKt")

package com.valsaro.feature.commerce.datamodule.accessories.dto

import com.valsaro.feature.commerce.domainmodule.accessories.model.Image

fun ImageDto.toModel() = Image(imgcode, imgtype, url)
