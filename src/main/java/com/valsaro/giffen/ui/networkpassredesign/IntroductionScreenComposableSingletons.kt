/*
 * Holds fixed composable lambdas that draw the introduction screen with hard-coded sample text.
 * lambda_1 fills an IntroductionState with sample splash, eligibility and terms content and hands
 * it to IntroductionMainContent. lambda_2 shows that same content inside a Material 3 Surface.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable

import com.valsaro.giffen.core.aem.model.CheckEligibleAEMModel
import com.valsaro.giffen.core.aem.model.Term
import com.valsaro.giffen.core.aem.model.networkpassport.SplashAEMContent

// Sample content for previewing the introduction screen.
internal object IntroductionScreenComposableSingletons {
  /**
   * Both callbacks are empty, so tapping terms or continue here has no effect. The fourth splash
   * feature string is deliberately long so it wraps across lines.
   */
  internal val lambda_1: @Composable () -> Unit = {
    IntroductionMainContent(introductionState = IntroductionState(splashAEMModel =
        SplashAEMContent("Network Pass", "Stay connected with a Network Pass",
        "Unlimited high-speed data",
        "Unlimited calls to the US",
        "Unlimited texts to the US, much longer text is written here to line wrap",
        "24/7 customer support"),
        checkEligibleAEMModel = CheckEligibleAEMModel(eligibleForPassHeader =
        "Eligible for a Network Pass", continueButtonLabel = "Continue", eligibilityCard =
        "Why am I eligible?", eligibilityCardContent =
        "You are eligible for a Network Pass because you are a Northwind customer with a compatible device.",
        ineligibleForPassHeader =
        "Eligible for a Network Pass", ineligibleEligibilityCardContent =
        "You are eligible for a Network Pass because you are a Northwind customer with a compatible device."),
        termsAndConditions =
        Term(termsAndConditionsDescription =
        "By purchasing a pass, you agree to the Terms and Conditions and Privacy Policy.")),
        onTermsClick = {}, onContinue = {})
  }

  /**
   * lambda_1 is read only when this lambda runs, and the Surface supplies the theme's background
   * and content colours behind it.
   */
  internal val lambda_2: @Composable () -> Unit = {
    Surface(content = lambda_1)
  }
}
