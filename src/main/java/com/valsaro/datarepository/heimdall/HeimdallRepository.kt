/*
 * Declares how features are fetched and exposes the last-known commerce and operation features as
 * read-only nullable properties.
 */
package com.valsaro.datarepository.heimdall

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.heimdall.model.Feature
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.coredata.heimdall.model.FeaturesRequest
import com.valsaro.datarepository.model.RepositoryResult

interface HeimdallRepository {
    /**
     * Nullable, so callers must handle a missing feature.
     */
    val commerceFeature: Feature?
    val operationFeature: Feature?

    suspend fun getFeatures(request: FeaturesRequest): RepositoryResult<Features, CommonApiError>
}
