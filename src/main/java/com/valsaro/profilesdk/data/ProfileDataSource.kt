package com.valsaro.profilesdk.data

import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordResponse

/**
 * The profile service calls; each answers with the service's status (HTTP code and errors).
 */
interface ProfileDataSource {
    suspend fun updatePassword(updatePasswordRequest: UpdatePasswordRequest, datToken: String): UpdatePasswordResponse
}
