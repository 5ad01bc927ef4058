/*
 * Contract for checking and refreshing an Apigee token, each reported as a Flow of Boolean.
 */
package com.valsaro.core.connections.auth.apigee

import kotlinx.coroutines.flow.Flow

interface ApigeeProvider {
    fun hasValidApigeeToken(): Flow<Boolean>
    fun updateApigeeToken(): Flow<Boolean>

}
