/*
 * Joins the identification response with the page content, storing the document list in view state
 * and the page text and critical error codes on the view model for later steps.
 */
package com.valsaro.giffen.ui.switching.account.identity

import com.valsaro.giffen.core.aem.model.SwitchAEMContent
import com.valsaro.giffen.core.identity.dto.IdentificationsResponseDto

/**
 * Stores the acceptable identification documents and the AEM content of the identity check page.
 */
internal class IdentityCheckViewModelRetrieveAcceptableDocumentsAndAEMContentClosure1x1(
    private val model: IdentityCheckViewModel
) : suspend (IdentificationsResponseDto, SwitchAEMContent) -> Unit {
    override suspend fun invoke(dto: IdentificationsResponseDto, content: SwitchAEMContent) {
        // Copy swaps in only the document list and keeps every other view state field.
        model.identityCheckViewState = model.identityCheckViewState.copy(identificationList = dto.identificationDetails)
        model.aemContent = content.identificationInfoPage
        model.criticalErrorCases = content.criticalErrorCases
    }
}
