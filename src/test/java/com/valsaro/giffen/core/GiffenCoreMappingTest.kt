/*
 * Decodes cart-details models from JSON that jsonOf builds from each serializer's descriptor with
 * only the named fields given, and runs EventHistoryMapper on a hand-built events history. Each
 * test checks the values that come out against the app's enums.
 */
package com.valsaro.giffen.core

import com.valsaro.feature.commerce.jsonOf
import com.valsaro.giffen.core.cart.cartdetail.Availability
import com.valsaro.giffen.core.cart.cartdetail.Plan
import com.valsaro.giffen.core.cart.cartdetail.PromoSubtype
import com.valsaro.giffen.core.cart.cartdetail.Promotion
import com.valsaro.giffen.core.event.EventHistoryMapper
import com.valsaro.giffen.core.event.dto.CartDto
import com.valsaro.giffen.core.event.dto.EventProfileDto
import com.valsaro.giffen.core.event.dto.EventsHistoryResponseDto
import com.valsaro.giffen.core.event.dto.LineDto
import com.valsaro.giffen.core.event.dto.LineEvent
import com.valsaro.giffen.core.event.dto.ProfileEvent
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// What the switching flow reads from the cart's details and the events history.
class GiffenCoreMappingTest {
    @Test
    fun aPlanOnPreOrderIsRead() {
        // Only availability is given, and its wire value is hyphenated, "PRE-ORDER", while the
        // enum constant is PREORDER.
        val plan = jsonOf(Plan.serializer().descriptor, mapOf("availability" to JsonPrimitive("PRE-ORDER")))

        assertEquals(Availability.PREORDER, Json.decodeFromJsonElement(Plan.serializer(), plan).availability)
    }

    @Test
    fun aPromotionsHyphenatedSubtypesAreRead() {
        // The expected list keeps the input order, with each hyphenated subtype read as its
        // unhyphenated constant.
        val subtypes = JsonArray(listOf("FMV-RDC", "FREE-SHIPPING", "REBATE").map(::JsonPrimitive))
        val promotion = jsonOf(Promotion.serializer().descriptor, mapOf("promoSubtypes" to subtypes))

        assertEquals(listOf(PromoSubtype.FMVRDC, PromoSubtype.FREESHIPPING, PromoSubtype.REBATE),
            Json.decodeFromJsonElement(Promotion.serializer(), promotion).promoSubtypes)
    }

    @Test
    fun eventsTheAppDoesNotKnowAreLeftOutOfTheHistory() {
        // Of the profile's strings, only CONTACT_INFO_POSTED is expected to come through. The
        // suffixed "ADDRESS_POSTED:MAILING" and the lowercase "payment_posted" are dropped, and so
        // is the line's DEVICE_POSTED.
        val history = EventHistoryMapper.map(
            EventsHistoryResponseDto(
                profile = EventProfileDto("P-1", listOf("CONTACT_INFO_POSTED", "ADDRESS_POSTED:MAILING", "payment_posted")),
                cart = CartDto("C-1", listOf(LineDto("L-1", listOf("PORT_IN_POSTED", "DEVICE_POSTED")))),
                autoPayDiscountFlags = null,
            )
        )

        assertEquals(listOf(ProfileEvent.CONTACT_INFO_POSTED), history.profile.ProfileEvents)
        assertEquals(listOf(LineEvent.PORT_IN_POSTED), history.cart.lines.single().lineEvents)
    }
}
