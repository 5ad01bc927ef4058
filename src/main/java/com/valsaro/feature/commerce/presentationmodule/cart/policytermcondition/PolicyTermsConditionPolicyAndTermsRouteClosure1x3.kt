/*
 * Composable top bar for the policy and terms screen, built from the screen's UI state and a back
 * callback, and handed to callers as a composable lambda object.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.valsaro.feature.commerce.presentationmodule.components.CommerceAppBarNavIcon
import com.valsaro.feature.commerce.presentationmodule.components.CommerceTopAppBar

/**
 * Top bar for the Policy Terms screen.
 */
internal class PolicyTermsConditionPolicyAndTermsRouteClosure1x3(
    private val uiState: State<PolicyTermsConditionUiState>,
    private val onNavigateBack: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Reading uiState.value during composition makes the title follow state changes; while the
        // content or its label is null, the title is empty.
        CommerceTopAppBar(
            title = uiState.value.agreementScreenAemContent?.pageTitleLabel.orEmpty(),
            navigationIcon = CommerceAppBarNavIcon.BACK,
            onNavigationIconPressed = onNavigateBack
        )
    }
}
