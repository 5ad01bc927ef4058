/*
 * Suspending source of device condition details that reports failure through Kotlin's Result
 * instead of throwing.
 */
package com.valsaro.feature.commerce.domainmodule.upperfunnel.repository

interface DeviceConditionDetailsRepository {
    suspend fun getDeviceConditionDetails(): Result<List<DeviceConditionDetail>>
}
