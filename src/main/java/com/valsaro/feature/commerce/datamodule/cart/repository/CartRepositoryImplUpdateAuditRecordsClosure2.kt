/*
 * Converts an UpdateAuditResponseDto into the domain UpdateAuditResponse, for use wherever a plain
 * function value is expected.
 */
package com.valsaro.feature.commerce.datamodule.cart.repository

import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.UpdateAuditResponseDto
import com.valsaro.feature.commerce.datamodule.cart.dto.updateauditrecords.toModel
import com.valsaro.feature.commerce.domainmodule.cart.model.updateauditrecords.UpdateAuditResponse

internal object CartRepositoryImplUpdateAuditRecordsClosure2 : (UpdateAuditResponseDto) -> UpdateAuditResponse {
    override fun invoke(dto: UpdateAuditResponseDto): UpdateAuditResponse {
        // Unlike the cart mappers here, the whole DTO is converted rather than a nested cart
        // field.
        return dto.toModel()
    }
}
