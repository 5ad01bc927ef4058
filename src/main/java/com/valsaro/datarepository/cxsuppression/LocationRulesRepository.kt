/*
 * Declares a lookup of suppression rules for a location request, exposed as a flow of repository
 * results carrying the rules or a common API error.
 */
package com.valsaro.datarepository.cxsuppression

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.cxsuppression.LocationRulesRequest
import com.valsaro.coredata.cxsuppression.SuppressionRules
import com.valsaro.datarepository.model.RepositoryResult

import kotlinx.coroutines.flow.Flow

interface LocationRulesRepository {
    fun getLocationRules(request: LocationRulesRequest): Flow<RepositoryResult<SuppressionRules, CommonApiError>>

}
