/*
 * Builds ServicesConfigData by sending each URL set through its own mapper.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.ServicesConfigData
import com.valsaro.coredata.utils.Mapper

object ServicesConfigMapper : Mapper<ServicesConfigDto?, ServicesConfigData> {
    override fun map(input: ServicesConfigDto?): ServicesConfigData {
        // A null input hands null to both mappers.
        val authApis = ApiUrlAuthMapper.map(input?.auth)
        val unAuthApis = ApiUrlUnAuthMapper.map(input?.unauth)
        return ServicesConfigData(authApis, unAuthApis)
    }
}
