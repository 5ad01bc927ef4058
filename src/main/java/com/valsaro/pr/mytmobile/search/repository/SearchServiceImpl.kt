/*
 * Runs search requests on the IO dispatcher. Each get method builds an optional map of query
 * parameters and passes it, with a SearchFeature URL, to a new SearchCallable. It runs that call
 * synchronously and, when the response has a non-null result, turns the result into a string and
 * parses it with a Moshi adapter for the matching model. postCoveoAnalytics sends a body by POST
 * and drops the response. The context parameter is never stored, so calls share only the Moshi
 * instance.
 */
package com.valsaro.pr.mytmobile.search.repository

import android.content.Context
import com.squareup.moshi.Moshi
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.mytmobile.search.model.CoveoAnalyticsBody
import com.valsaro.pr.mytmobile.search.model.Filter
import com.valsaro.pr.mytmobile.search.model.SearchContent
import com.valsaro.pr.mytmobile.search.model.SearchFeature
import com.valsaro.pr.mytmobile.search.model.SearchQueryResponse
import com.valsaro.pr.mytmobile.search.model.SuggestionSearchResponse
import com.valsaro.pr.mytmobile.search.model.TopSuggestionSearchResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SearchServiceImpl(
    context: Context,
    val moshi: Moshi
) : SearchService {

    /**
     * @return the SearchContent data model, or null if the response has no result
     */
    override suspend fun getContent(): SearchContent? = withContext(Dispatchers.IO) {
        // No query map is passed for the content request.
        val callable = SearchCallable().get(SearchFeature.contentUrl, null)
        val response = callable.call()

        // When result is null the block is skipped and null is returned below; fromJson can also
        // return null if the JSON itself is the literal null.
        response.result?.let {
            val moshiAdapter = moshi.adapter(SearchContent::class.java)
            return@withContext moshiAdapter.fromJson(it.toString())
        }

        return@withContext null
    }

    /**
     * @param q: search term
     * @param r: number of records to skip
     * @param s: category
     * @param t: number of results
     * @param u: sort by
     * @param v: filter by
     *
     * @return the SearchQuery data model, or null if the response has no result
     */
    override suspend fun getSearch(
        q: String,
        r: Int?,
        s: String?,
        t: Int?,
        u: String?,
        v: List<Filter>?
    ): SearchQueryResponse? =
        withContext(Dispatchers.IO) {
            // Only q is always set; each optional argument is added under its API key only when
            // non-null, so absent values are omitted rather than sent empty.
            val queryMap = hashMapOf<String, String>()
            queryMap["q"] = q

            r?.let {
                queryMap["start"] = r.toString()
            }
            s?.let {
                queryMap["category"] = s
            }
            t?.let {
                queryMap["limit"] = t.toString()
            }
            u?.let {
                queryMap["sort"] = it
            }
            v?.let {
                // A filter with key "type" and values a and b becomes [{ "key": "type", "values":
                // ["a","b"] }]; an empty filter list gives "[]", and a filter with no values gives
                // "values": [""].
                val filters = it.joinToString(",", "[", "]") { filter ->
                    "{ \"key\": \"${filter.key}\", \"values\": [\"${
                            filter.filterValues.joinToString("\",\"") { filterValue ->
                                "${filterValue.value}"
                            }
                        }\"] }"
                }
                queryMap["filters"] = filters
                TmoLog.d("filters : $filters")
            }

            val callable = SearchCallable().get(SearchFeature.searchUrl, queryMap)
            val response = callable.call()

            response.result?.let {
                val moshiAdapter = moshi.adapter(SearchQueryResponse::class.java)
                return@withContext moshiAdapter.fromJson(it.toString())
            }

            return@withContext null
        }

    /**
     * @param q : search term
     *
     * @return SuggestionSearchResponse model, or null if the response has no result
     */
    override suspend fun getSuggestions(q: String?) = withContext(Dispatchers.IO) {
        // This stays null when q is null, so the request then carries no query map at all; a var
        // is needed because it is assigned inside the lambda, which also blocks a smart cast,
        // hence the safe call on put.
        var queryMap: HashMap<String, String>? = null

        q?.let {
           queryMap = hashMapOf<String, String>()
           queryMap?.put("q", it)
        }
        val callable = SearchCallable().get(SearchFeature.suggestionsUrl, queryMap)
        val response = callable.call()

        response.result?.let {
            val moshiAdapter = moshi.adapter(SuggestionSearchResponse::class.java)
            return@withContext moshiAdapter.fromJson(it.toString())
        }

        return@withContext null
    }

    /**
     * @return TopSuggestionSearchResponse, or null if the response has no result
     */
    override suspend fun getTopSuggestions(q: String): TopSuggestionSearchResponse? =
        withContext(Dispatchers.IO) {
            val queryMap = hashMapOf<String, String>()

            queryMap["q"] = q

            val callable = SearchCallable().get(SearchFeature.topSuggestionsUrl, queryMap)
            val response = callable.call()

            response.result?.let {
                val moshiAdapter = moshi.adapter(TopSuggestionSearchResponse::class.java)
                return@withContext moshiAdapter.fromJson(it.toString())
            }

            return@withContext null
        }

    override suspend fun postCoveoAnalytics(analyticsBody: CoveoAnalyticsBody) {
        // The explicit Unit type argument discards the value of callable.call(), so the function
        // returns Unit.
        withContext<Unit>(Dispatchers.IO) {
            val callable = SearchCallable().post(
                SearchFeature.coveoAnalyticsUrl,
                requestBody = analyticsBody
            )

            callable.call()
        }
    }
}
