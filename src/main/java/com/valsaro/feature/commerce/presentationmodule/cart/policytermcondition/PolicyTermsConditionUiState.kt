package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import com.valsaro.core.common.error.model.ApplicationGlobalError
import com.valsaro.feature.commerce.domainmodule.aem.model.cart.policyTermsCondition.AgreementViewContent
import com.valsaro.feature.commerce.domainmodule.checkout.model.agreement.Plan

/**
 * Represents the UI state for the Policy Terms Condition screen.
 *
 * Contains the data used to render the Policy Terms Condition UI,
 * including loading states, error information, agreement plans, and AEM content.
 *
 * ### Key Responsibilities
 * - Holds list of agreement [planUiState] items
 * - Stores optional [resultMessage]
 * - Contains [cartId] for the user's cart
 * - Manages loading states (general loading and EIP installment loading)
 * - Holds content states ([contentState] and [contentStatePDF])
 * - Stores AEM screen content as [AgreementViewContent]
 * - Holds error details via [ApplicationGlobalError]
 *
 * @property planUiState List of [Plan] items for which agreements are displayed.
 * @property resultMessage Optional result message.
 * @property error Application-level error details, if any.
 * @property cartId Identifier of the cart associated with the user.
 * @property isLoading Indicates whether loading is in progress.
 * @property isEIPInstallmentLoading Indicates whether Equipment Installment Plan loading is in progress.
 * @property contentState Content string for policy terms display.
 * @property contentStatePDF Content string for the PDF view.
 * @property agreementScreenAemContent AEM screen content as [AgreementViewContent].
 */
data class PolicyTermsConditionUiState(
    val planUiState: List<Plan> = emptyList(),
    val resultMessage: String? = null,
    val error: ApplicationGlobalError? = null,
    val cartId: String = "",
    val isLoading: Boolean = false,
    val isEIPInstallmentLoading: Boolean = false, //Loader control specific to equipment installment plan.
    val contentState: String = "",
    val contentStatePDF: String = "",
    val agreementScreenAemContent: AgreementViewContent? = null
)
