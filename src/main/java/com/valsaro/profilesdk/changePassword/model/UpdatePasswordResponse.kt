/*
 * Holds a password update result: a required status and optional data defaulting to null.
 */
package com.valsaro.profilesdk.changePassword.model

import com.valsaro.commonssdk.models.ResponseData
import com.valsaro.commonssdk.models.Status

data class UpdatePasswordResponse(
    val status: Status,
    val data: ResponseData? = null
)
