/*
 * Turns a possibly null SearchConfigDto into SearchConfigData, replacing each missing value, or
 * the whole absent DTO, with a fixed default.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.SearchConfigData
import com.valsaro.coredata.utils.Mapper

object SearchConfigMapper : Mapper<SearchConfigDto?, SearchConfigData> {
    override fun map(input: SearchConfigDto?): SearchConfigData {
        // Example: a null input yields SearchConfigData(4, 3, 24).
        val recentSearchMaximum = input?.recentSearchMaximum ?: 4
        val searchCharThreshold = input?.searchCharThreshold ?: 3
        val resultsPerPage = input?.resultsPerPage ?: 24
        return SearchConfigData(recentSearchMaximum, searchCharThreshold, resultsPerPage)
    }
}
