/*
 * Converts a DeviceFinanceDto into the domain DeviceFinance, copying every field by name with no
 * conversion or defaults.
 */
@file:JvmName("DeviceFinanceDtoKt")

package com.valsaro.feature.commerce.datamodule.cart.dto.devices

import com.valsaro.feature.commerce.domainmodule.cart.model.devices.DeviceFinance

fun DeviceFinanceDto.toModel(): DeviceFinance {
    // Named arguments bind each value to its same-named parameter, so null sku, installment ID or
    // status pass through as null.
    return DeviceFinance(
        serialNumber = serialNumber,
        sku = sku,
        equipmentInstallmentID = equipmentInstallmentID,
        installmentStatus = installmentStatus,
        installmentBalance = installmentBalance,
        monthlyInstallment = monthlyInstallment,
        totalFinanceAmount = totalFinanceAmount
    )
}
