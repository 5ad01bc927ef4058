/*
 * Builds JWT config from an optional DTO, using fixed defaults for absent fields.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.UserJwtConfigData
import com.valsaro.coredata.utils.Mapper

object UserJwtConfigDataMapper : Mapper<UserJwtConfigDataDto?, UserJwtConfigData> {
    override fun map(input: UserJwtConfigDataDto?): UserJwtConfigData {
        // Null input yields both defaults, and each field falls back separately.
        return UserJwtConfigData(input?.jwtType ?: "id_token.direct", input?.oauthKey ?: "response_selection")
    }
}
