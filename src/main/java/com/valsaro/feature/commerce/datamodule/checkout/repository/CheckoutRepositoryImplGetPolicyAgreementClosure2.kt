/*
 * Turns an agreement response into the domain DocumentDetail list by mapping each entry in
 * documentDetails with toModel.
 */
package com.valsaro.feature.commerce.datamodule.checkout.repository

import com.valsaro.feature.commerce.datamodule.checkout.dto.response.AgreementResponseDto
import com.valsaro.feature.commerce.datamodule.checkout.dto.response.toModel
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.DocumentDetail

internal object CheckoutRepositoryImplGetPolicyAgreementClosure2 : (AgreementResponseDto) -> List<DocumentDetail> {
    override fun invoke(dto: AgreementResponseDto): List<DocumentDetail> {
        // An empty documentDetails list gives an empty result, and map keeps the order of the
        // entries.
        return dto.documentDetails.map { it.toModel() }
    }
}
