/*
 * Gathers what belongs to one cart line: identifiers, device, charges, services, accessories, and
 * Monthly and Today data.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model

data class Line(
	val id: String,
	val lineType: String,
	val lineName: String,
	val lineNumber: String,
	val phoneNumber: String,
	val device: Device,
	val tradeIn: TradeIn?,
	val charges: List<Charge>,
	val transactionCode: TransactionCode,
	val services: List<Service>,
	val accessories: List<Accessory>,
	val monthly: Monthly,
	val today: Today,
	val plan: CartPlan?
)
