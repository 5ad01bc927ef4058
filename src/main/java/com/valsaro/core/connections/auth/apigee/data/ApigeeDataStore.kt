/*
 * Exposes the stored Apigee token as a flow, with suspend calls to save or clear it.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import kotlinx.coroutines.flow.Flow

interface ApigeeDataStore {
    val token: Flow<ApigeeToken?>
    suspend fun saveToken(token: ApigeeToken)
    suspend fun clear()
}
