package com.valsaro.giffen.core

import com.valsaro.feature.commerce.jsonOf
import com.valsaro.giffen.core.cart.cartdetail.Availability
import com.valsaro.giffen.core.cart.cartdetail.Plan
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Test

// What the switching flow reads from the cart's details.
class GiffenCoreMappingTest {
    @Test
    fun aPlanOnPreOrderIsRead() {
        val plan = jsonOf(Plan.serializer().descriptor, mapOf("availability" to JsonPrimitive("PRE-ORDER")))

        assertEquals(Availability.PREORDER, Json.decodeFromJsonElement(Plan.serializer(), plan).availability)
    }
}
