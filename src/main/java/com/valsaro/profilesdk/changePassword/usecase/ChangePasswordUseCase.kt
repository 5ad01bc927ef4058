/*
 * Forwards a password update request to the profile repository and returns that repository's flow
 * of results as it is.
 */
package com.valsaro.profilesdk.changePassword.usecase

import com.valsaro.commonssdk.Result
import com.valsaro.profilesdk.changePassword.model.UpdatePasswordRequest
import com.valsaro.profilesdk.data.ProfileRepository
import com.valsaro.profilesdk.data.ProfileRepositoryImpl
import com.valsaro.profilesdk.model.ProfileResponse
import kotlinx.coroutines.flow.Flow

/**
 * Updates the user's password through the profile repository.
 */
class ChangePasswordUseCase(
    private val profileRepository: ProfileRepository = ProfileRepositoryImpl.getInstance()
) {
    operator fun invoke(updatePasswordRequest: UpdatePasswordRequest): Flow<Result<ProfileResponse>> =
        profileRepository.updatePassword(updatePasswordRequest)

    companion object {
        // Created on first use with the default repository; pass a repository to the constructor
        // to use another one.
        val instance: ChangePasswordUseCase by lazy { ChangePasswordUseCase() }
    }
}
