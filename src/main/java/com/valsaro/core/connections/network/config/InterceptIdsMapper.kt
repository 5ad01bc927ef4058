/*
 * Maps a nullable InterceptIdDto to InterceptIds by passing its performance-survey entry through
 * AuthInterceptIdsMapper.
 */
package com.valsaro.core.connections.network.config

import com.valsaro.core.common.Mapper
import com.valsaro.database.remoteConfig.InterceptIds

object InterceptIdsMapper : Mapper<InterceptIdDto?, InterceptIds> {
    override fun map(input: InterceptIdDto?): InterceptIds =
        InterceptIds(
            performanceSurvey = AuthInterceptIdsMapper.map(input?.performanceSurvey)
        )
}
