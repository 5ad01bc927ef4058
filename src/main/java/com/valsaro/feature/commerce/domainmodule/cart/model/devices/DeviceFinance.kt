/*
 * Holds one device's serial number and installment financing amounts, serializable through
 * kotlinx.serialization.
 */
package com.valsaro.feature.commerce.domainmodule.cart.model.devices

import kotlinx.serialization.Serializable

/**
 * The serial number and all three amounts are non-null; the other three strings may be null.
 */
@Serializable
data class DeviceFinance(
    val serialNumber: String,
    val sku: String?,
    val equipmentInstallmentID: String?,
    val installmentStatus: String?,
    val installmentBalance: Double,
    val monthlyInstallment: Double,
    val totalFinanceAmount: Double,
)
