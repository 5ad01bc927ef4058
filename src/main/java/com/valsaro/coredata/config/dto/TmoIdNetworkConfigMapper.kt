/*
 * Turns the optional DTO into a non-null model: the network feature counts as enabled only when a
 * DTO was given, and nested sections go to their own mappers.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.TmoIdNetworkConfigData
import com.valsaro.coredata.config.model.UserInfoConfigData
import com.valsaro.coredata.config.model.UserJwtConfigData
import com.valsaro.coredata.utils.Mapper

object TmoIdNetworkConfigMapper : Mapper<TmoIdNetworkConfigDto?, TmoIdNetworkConfigData> {
    /**
     * A null input still yields a full model with enabled false, and the nested mappers receive
     * null and decide their own result. An oauth map that is present but empty is kept as-is,
     * since only null triggers the fallback.
     */
    override fun map(input: TmoIdNetworkConfigDto?): TmoIdNetworkConfigData {
        // Fallback OAuth parameters used when the config has none
        return TmoIdNetworkConfigData(
            enabled = input != null,
            oauth = input?.oauth ?: mapOf(
                "access_type" to "online",
                "approval_prompt" to "auto",
                "client_id" to "YOUR_CLIENT_ID",
                "redirect_uri" to "https://localhost",
                "re_auth" to "auto",
                "response_selection" to "id_token.network",
                "response_type" to "code",
                "scope" to "TMO_ID_profile associated_lines extended_lines billing_information openid token vault",
                "state" to "false",
            ),
            userInfo = UserInfoConfigDataMapper.map(input?.userInfo),
            userJwt = UserJwtConfigDataMapper.map(input?.userJwt),
        )
    }
}
