/*
 * Models one cart line as an immutable serializable record covering device, SIM, port-in, plan,
 * charges and price; only id, isPrimary and price are non-nullable, so every other field may be
 * absent.
 */
package com.valsaro.giffen.core.cart.cartdetail

import kotlinx.serialization.Serializable

/**
 * The kotlinx.serialization plugin generates this class's serializer, which needs a serializer for
 * each nested property type such as Plan, Price and Association.
 */
@Serializable
data class Line(
    val id: String,
    val phoneModel: String?,
    val simIntent: String?,
    val isPrimary: Boolean,
    val portInIntent: String?,
    val lineNumber: Int?,
    val lineType: LineType?,
    val lineName: String?,
    val phoneNumber: String?,
    val portInCarrier: String?,
    val portInMsisdn: String?,
    val transactionCode: TransactionCode?,
    val allowedMaxLines: Int?,
    val additionalAttributes: List<AdditionalProperties>?,
    val association: List<Association>?,
    val plan: Plan?,
    val charges: List<Charge>?,
    val price: Price,
    val contactDetails: ContactDetails?,
    val portInDetails: PortInDetails?
)
