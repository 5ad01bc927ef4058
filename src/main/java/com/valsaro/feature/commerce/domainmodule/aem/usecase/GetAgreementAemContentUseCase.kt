/*
 * Narrows the shared commerce content flow to the agreement view content. Errors from the wrapped
 * use case pass through in the same DataResult type.
 */
package com.valsaro.feature.commerce.domainmodule.aem.usecase

import com.valsaro.core.common.error.model.ApiError
import com.valsaro.core.common.model.DataResult
import com.valsaro.core.common.model.dataResultMap
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition.AgreementViewContent
import kotlinx.coroutines.flow.Flow

class GetAgreementAemContentUseCase constructor(
    private val getAemCommerceContentUseCase: GetAemCommerceContentUseCase
) {
    operator fun invoke(): Flow<DataResult<AgreementViewContent, ApiError>> {

        // Each collection runs the commerce content fetch again; only agreementViewContent is kept
        // from its result.
        return getAemCommerceContentUseCase().dataResultMap {
            it.agreementViewContent
        }
    }
}
