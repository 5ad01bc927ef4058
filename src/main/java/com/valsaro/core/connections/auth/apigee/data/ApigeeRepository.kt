/*
 * Declares a flow of unauthenticated Apigee tokens for a given cnf value, with onlyCheckDatabase
 * defaulting to false.
 */
package com.valsaro.core.connections.auth.apigee.data

import com.valsaro.core.connections.auth.apigee.domain.ApigeeToken
import kotlinx.coroutines.flow.Flow

internal interface ApigeeRepository {
    fun getUnauthApigeeToken(cnf: String, onlyCheckDatabase: Boolean = false): Flow<ApigeeToken>
}
