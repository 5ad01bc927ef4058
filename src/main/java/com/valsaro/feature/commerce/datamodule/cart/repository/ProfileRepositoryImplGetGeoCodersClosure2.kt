/*
 * A stateless function object that converts a geocoder response into domain Geocoders. Each DTO is
 * converted with GeocoderDto.toModel.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.profile.GeoCoderResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.GeocoderDto
import com.valsaro.feature.commerce.datamodule.cart.dto.profile.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders

internal object ProfileRepositoryImplGetGeoCodersClosure2 : (GeoCoderResponseDto) -> List<Geocoders> {
    /**
     * The result keeps the order and size of dto.geocoders, so an empty list yields an empty list.
     */
    override fun invoke(dto: GeoCoderResponseDto): List<Geocoders> =
        dto.geocoders.map(GeocoderDto::toModel)
}
