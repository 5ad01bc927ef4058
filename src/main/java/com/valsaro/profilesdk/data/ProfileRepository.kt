package com.valsaro.profilesdk.data

import com.valsaro.commonssdk.Result
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.flow.Flow

/**
 * The profile operations of the SDK; the result of each is a ProfileResponse.
 */
interface ProfileRepository {
    fun updatePassword(updatePasswordRequest: UpdatePasswordRequest): Flow<Result<ProfileResponse>>
}
