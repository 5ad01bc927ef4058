/*
 * Builds the flow that saves the given account contact info for a cart through the repository,
 * wrapping it in the request object the repository takes.
 */
package com.valsaro.giffen.ui.switching.account.contact

import com.valsaro.giffen.core.account.dto.AccountContactInfo
import com.valsaro.giffen.core.account.dto.AccountContactInfoRequestDto
import com.valsaro.giffen.core.exception.APIException
import com.valsaro.giffen.data.util.errors.DabApiError
import com.valsaro.giffen.data.util.repository.RepositoryResult
import kotlinx.coroutines.flow.Flow

internal class SwitchingPersonalInfoViewModelUpdatePersonalInfoClosure1x1(
    private val viewModel: SwitchingPersonalInfoViewModel,
    private val accountContactInfo: AccountContactInfo,
) {
    suspend operator fun invoke(cartId: String?): Flow<RepositoryResult<Boolean, DabApiError>> {
        var res: Flow<RepositoryResult<Boolean, DabApiError>>? = null
        // The repository is called only when a cart id exists; otherwise res stays null.
        res = cartId?.let {
            viewModel.dabRepository
                .updatePersonalInfo(it, AccountContactInfoRequestDto(accountContactInfo))
        }
        // With a null cartId no request is sent and APIException with code 0 is thrown instead of
        // returning a flow.
        return res ?: throw APIException(
            0,
            "No cartID",
            "updatePersonalInfo"
        )
    }
}
