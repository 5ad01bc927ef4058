/*
 * Declares a single Retrofit GET that fetches the search feature content, wrapped in
 * NetworkResponse with CommonApiError as the error type.
 */
package com.valsaro.datarepository.search

import com.valsaro.core.common.error.model.CommonApiError
import com.valsaro.coredata.search.model.SearchContent
import com.valsaro.pr.network.calladapter.NetworkResponse
import retrofit2.http.GET

interface SearchContentApiService {
    @GET("v1/evaluate/card/arc/content/group/searchContent")
    suspend fun getContent(): NetworkResponse<SearchContent, CommonApiError>
}
