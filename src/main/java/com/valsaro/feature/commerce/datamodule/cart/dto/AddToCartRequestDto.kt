/*
 * Carries the parameters of an add-to-cart request as one serializable data class. Every field is
 * nullable and defaults to null, so each caller fills in only the fields its own flow uses and
 * leaves the rest unset.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto

import com.valsaro.feature.commerce.datamodule.pdp.dto.response.SimDto
import com.valsaro.feature.commerce.domainmodule.accessories.model.Sku
import kotlinx.serialization.Serializable

/**
 * No field has a SerialName, so each encoded key is exactly the property name, such as
 * eSimOverride or skusList. When decoding, any absent key takes its null default. The nested
 * SimDto, Sku and TradeInQuoteRequestDto types must be serializable themselves, or the generated
 * serializer cannot be built.
 */
@Serializable
data class AddToCartRequestDto(
    val simType: String? = null,
    val eSimOverride: Boolean? = null,
    val sims: List<SimDto>? = null,
    val imeiSetup: String? = null,
    val transactionType: String? = null,
    val cartId: String? = null,
    val accessToken: String? = null,
    val paymentOption: String? = null,
    val isAccessory: Boolean? = null,
    val sku: String? = null,
    val lineType: String? = null,
    val lineId: String? = null,
    val deleteLines: Boolean? = null,
    val lines: List<String>? = null,
    val tradeInQuoteRequest: TradeInQuoteRequestDto? = null,
    val phoneNumber: String? = null,
    val lineName: String? = null,
    val deviceImei: String? = null,
    val portInCarrier: String? = null,
    val portInMsisdn: String? = null,
    val skusList: List<Sku>? = null,
    val accessorySkus: List<String>? = null,
    // Fields the repository's upgrade, add-a-line and accessory requests send.
    val carrierLocking: String? = null,
    val eSim: Boolean? = null,
    val planType: String? = null,
    val flowType: String? = null,
    val installment: Boolean? = null,
    val productCode: String? = null,
    val productType: String? = null,
    val primary: Boolean? = null,
    val removeProducts: List<String>? = null,
    val tradeInQuote: TradeInQuoteRequestDto? = null,
    val userName: String? = null,
    val imei: String? = null,
    val portInType: String? = null,
    val portInPhoneNumber: String? = null,
    val id: String? = null,
    val qty: String? = null,
    val productSkuList: List<String>? = null,
)
