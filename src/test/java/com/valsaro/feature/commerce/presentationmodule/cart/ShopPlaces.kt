package com.valsaro.feature.commerce.presentationmodule.cart

import com.valsaro.feature.commerce.datamodule.cart.dto.profile.GeoCoderResponseDto
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * The address search service (isp/geocoders) on this server: a query that starts with the street
 * of one of [places] (in any case) matches it, answered as the search service writes addresses
 * (upper case); any other query has no match.
 */
fun ShopServer.geocode(places: List<ShopAddress>) {
    on("self-service-shop/v1/isp/geocoders") { r ->
        val query = (r.body["query"] as? JsonPrimitive)?.content.orEmpty()
        val matches = places.filter { query.startsWith(it.address1, ignoreCase = true) }.map { place ->
            val street = place.address1.uppercase()
            val answer = filled(GeoCoderResponseDto.serializer().descriptor, mapOf(
                "geocoders[0].address" to "$street, ${place.city.uppercase()}, ${place.state} ${place.zipCode}",
                "geocoders[0].id" to "G-" + place.zipCode, "geocoders[0].meta.street1" to street,
                "geocoders[0].meta.city" to place.city.uppercase(), "geocoders[0].meta.state" to place.state,
                "geocoders[0].meta.zipCode" to place.zipCode,
            ))
            (answer["geocoders"] as JsonArray)[0]
        }
        JsonObject(mapOf("geocoders" to JsonArray(matches)))
    }
}
