/*
 * Converts a decoded geocoder match into the domain Geocoders tree: the top-level mapper hands
 * center, geometry and meta to the helpers below, and geometry in turn maps its crs, while scalar
 * fields pass through unchanged.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.profile

import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Center
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Crs
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geocoders
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Geometry
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Meta
import com.valsaro.feature.commerce.domainmodule.cart.model.profile.Properties
import kotlinx.serialization.Serializable

/**
 * One geocoder match for an address; every field is required.
 */
@Serializable
data class GeocoderDto(
    val address: String,
    val center: CenterDto,
    val geometry: GeometryDto,
    val id: String,
    val meta: MetaDto,
    val precision: Int,
    val relevance: Int
)

/**
 * precision and relevance are copied as the Ints they were decoded as.
 */
fun GeocoderDto.toModel(): Geocoders = Geocoders(
    address = address,
    center = center.toModel(),
    geometry = geometry.toModel(),
    id = id,
    meta = meta.toModel(),
    precision = precision,
    relevance = relevance
)

/**
 * Latitude and longitude are copied without conversion.
 */
fun CenterDto.toModel(): Center = Center(lat = lat, lng = lng)

fun GeometryDto.toModel(): Geometry = Geometry(coordinates = coordinates, crs = crs.toModel(), type = type)

/**
 * The nested properties object is rebuilt from its name alone, so only the name reaches the
 * domain.
 */
fun CrsDto.toModel(): Crs = Crs(properties = Properties(properties.name), type = type)

fun MetaDto.toModel(): Meta = Meta(
    city = city,
    country = country,
    isMDU = isMDU,
    locationKey = locationKey,
    placeType = placeType,
    state = state,
    street1 = street1,
    zipCode = zipCode
)
