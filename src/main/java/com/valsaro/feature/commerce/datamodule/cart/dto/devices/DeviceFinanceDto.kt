/*
 * Serializable record of a device's financing; serialNumber and the three amounts are required,
 * while sku, installment ID and status may be null.
 */
package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import kotlinx.serialization.Serializable

@Serializable
data class DeviceFinanceDto(
    val serialNumber: String,
    val sku: String?,
    val equipmentInstallmentID: String?,
    val installmentStatus: String?,
    val installmentBalance: Double,
    val monthlyInstallment: Double,
    val totalFinanceAmount: Double,
)
