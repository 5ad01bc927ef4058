/*
 * Holds two composable lambdas, both assigned once in the initializer: one that draws nothing, and
 * one that renders the policy and terms screen with fixed state values and callbacks that do
 * nothing. Only the view model is resolved for real, through Koin, each time that lambda composes.
 */
package com.valsaro.feature.commerce.presentationmodule.cart.policytermcondition

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlin.collections.emptyList

import org.koin.androidx.compose.koinViewModel

object ComposableSingletonsPolicyTermsConditionKt {
    internal lateinit var `lambda-1`: @Composable () -> Unit
    internal lateinit var `lambda-2`: @Composable () -> Unit

    init {
        `lambda-1` = {
        }
        // With an empty policy list and both bottom sheets hidden, the screen shows only its base
        // layout; action takes a plan id and a flag but ignores both.
        `lambda-2` = {
            PolicyAndTermsScreen(
                policyTermsConditionUiState = PolicyTermsConditionUiState(
                    policyAndTermsList = emptyList(),
                    transactionId = "demo",
                    planId = null,
                    sessionId = "228447dnrhydnskd",
                    showPoliciesBottomSheet = false,
                    showAchTransferDisclosureBottomSheet = false,
                    achTransferDisclosureRadioMessage = "dummy",
                    achTransferDisclosureDetailMessage = "dummyScreen",
                    annualRebateMessage = null
                ),
                closingClick = {},
                closingClickBack = {},
                action = { installmentPlanId: String, _: Boolean ->

                }, viewModel = koinViewModel(),
                mod = Modifier
            )
        }
    }
}
