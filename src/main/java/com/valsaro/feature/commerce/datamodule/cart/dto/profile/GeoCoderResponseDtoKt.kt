/*
 * Maps a GeoCoderResponseDto to the domain Geocoder by converting each GeocoderDto through its own
 * toModel, keeping list order.
 */
@file:JvmName("GeoCoderResponseDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoder

fun GeoCoderResponseDto.toModel(): Geocoder =
    Geocoder(geocoders.map { it.toModel() })
