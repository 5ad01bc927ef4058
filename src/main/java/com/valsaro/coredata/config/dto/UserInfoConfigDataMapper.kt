/*
 * Maps a nullable user-info DTO to UserInfoConfigData, never leaving a field null.
 */
package com.valsaro.coredata.config.dto

import com.valsaro.coredata.config.model.UserInfoConfigData
import com.valsaro.coredata.utils.Mapper

object UserInfoConfigDataMapper : Mapper<UserInfoConfigDataDto?, UserInfoConfigData> {
    /**
     * Each field falls back separately, so a null DTO yields both defaults.
     */
    override fun map(input: UserInfoConfigDataDto?): UserInfoConfigData {
        return UserInfoConfigData(
            oauthKey = input?.oauthKey ?: "response_selection",
            userInfo = input?.userInfo ?: "userinfo"
        )
    }
}
