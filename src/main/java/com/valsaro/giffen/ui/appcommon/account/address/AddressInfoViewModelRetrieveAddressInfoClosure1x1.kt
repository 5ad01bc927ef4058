/*
 * Turns a possibly null mdn into the profile flow from the view model's dabRepository, typed as a
 * Flow of RepositoryResult carrying either a ProfileResponseDto or a DabApiError.
 */
package com.valsaro.giffen.ui.appcommon.account.address

import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.core.profile.dto.ProfileResponseDto
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

internal class AddressInfoViewModelRetrieveAddressInfoClosure1x1(
    private val model: AddressInfoViewModel
) : suspend (String?) -> Flow<RepositoryResult<ProfileResponseDto, DabApiError>> {

    override suspend fun invoke(mdn: String?): Flow<RepositoryResult<ProfileResponseDto, DabApiError>> =
        mdn?.let { model.dabRepository.profile(it) } ?: throw APIException(0, "No cart Id")
}
