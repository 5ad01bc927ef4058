/*
 * Renders CreditCheckStatusScreen with fixed sample arguments: a SUCCESS status, isBenefitRequired
 * set to true, a default IdentityCheckStatusState, and filled deposit and no-deposit text objects,
 * so both content variants have text. Both navigation callbacks are empty, so pressing a button
 * here leaves the screen where it is. The second value wraps the first in a Material 3 Surface,
 * which supplies a themed background and content color.
 */
package com.valsaro.giffen.ui.switching.account.identity

import android.content.Context
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusDepositAEMContent
import com.valsaro.giffen.core.aem.model.switch.CreditCheckStatusNoDepositAEMContent

/**
 * The status is given as the string "SUCCESS", which has the same spelling as a CreditCheckStatus
 * constant.
 */
internal val creditCheckStatusScreenLambda1: @Composable () -> Unit = {
    CreditCheckStatusScreen(
        creditCheckStatus = "SUCCESS",
        isBenefitRequired = true,
        identityCheckStatusState = IdentityCheckStatusState(),
        creditCheckStatusDepositText = CreditCheckStatusDepositAEMContent(
            depositTitle = "We’ll need a deposit today",
            depositDescription = "One note before we explore saving with AutoPay: Based on your credit information, we’ll need a security deposit to activate your account.\n\nBelow is your amount due each month and today.",
            paymentDetailsTitle = "Payments",
            dueMonthlyAmount = "Due monthly",
            inclusiveOfTaxesAndFees = "Taxes and fees included",
            dueTodayAmount = "Due today",
            depositTerms = "Unless otherwise required by law, you can request " +
                "a refund of your deposit after 12 months (with simple interest at the rate required " +
                "by law) if your account has remained in good standing by calling us at " +
                "1(800)555-0100.",
            buttonText = "Continue"
        ),
        creditCheckStatusNoDepositText = CreditCheckStatusNoDepositAEMContent(
            noDepositTitle = "You’re verified!",
            noDepositDescription = "Thanks for being real! Now let’s explore saving with " +
                "AutoPay.",
            benefitName = "Explore AutoPay",
            depositTitle = "Thanks for being real! Now let’s see what deposit is due.",
            buttonText = "Continue"
        ),
        navigateToNextScreen = fun() {},
        navigateToTmobileHome = fun(_: Context) {}
    )
}

/**
 * Surface takes the first lambda directly as its content slot, so nothing else is composed around
 * the screen.
 */
internal val creditCheckStatusScreenLambda2: @Composable () -> Unit = {
    Surface(content = creditCheckStatusScreenLambda1)
}
