/*
 * Converts an optional decoded configuration into the domain model, filling each absent value with
 * a fixed default.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.TmoIdConfigData
import com.valsaro.coredata.utils.Mapper

object TmoIdConfigMapper : Mapper<TmoIdConfigDto?, TmoIdConfigData> {
    override fun map(input: TmoIdConfigDto?): TmoIdConfigData {
        // A null DTO or a null flag yields true, so all three switches default on.
        val is2faEnabled = input?.is2faEnabled ?: true
        val isAkaDatOff = input?.isAkaDatOff ?: true
        val isBioEnabled = input?.isBioEnabled ?: true
        // The default map applies only when oauth is null; a present map is kept whole, missing
        // keys and all.
        val oauth = input?.oauth ?: mapOf(
            "access_type" to "online",
            "approval_prompt" to "auto",
            "client_id" to "YOUR_CLIENT_ID",
            "re_auth" to "auto",
            "response_selection" to "id_token.direct userinfo",
            "response_type" to "code",
            "scope" to "TMO_ID_profile associated_lines extended_lines billing_information openid token vault",
            "state" to "false"
        )
        // Nested blocks go to their own mappers, which get null when the DTO is absent.
        val userInfo = UserInfoConfigDataMapper.map(input?.userInfo)
        val userJwt = UserJwtConfigDataMapper.map(input?.userJwt)
        val biometricsFactTtlHours = input?.biometricsFactTtlHours ?: 12

        return TmoIdConfigData(
            is2faEnabled = is2faEnabled,
            isAkaDatOff = isAkaDatOff,
            isBioEnabled = isBioEnabled,
            oauth = oauth,
            userInfo = userInfo,
            userJwt = userJwt,
            biometricsFactTtlHours = biometricsFactTtlHours
        )
    }
}
