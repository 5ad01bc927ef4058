/*
 * Holds fixed composable lambdas that draw parts of the phone eligibility sheet with sample text.
 * lambda_1 shows the title with an empty callback, and lambda_2 shows a question with its answer.
 */
package com.valsaro.giffen.ui.networkpassredesign

import androidx.compose.runtime.Composable

// Sample content for previewing the phone eligibility bottom sheet.
internal object PhoneEligibilityBottomSheetComposableSingletons {
  internal val lambda_1: @Composable () -> Unit = {
    EligibilitySheetTitle("Phone Eligibility", {})
  }

  internal val lambda_2: @Composable () -> Unit = {
    EligibilitySheetContent("What makes my phone eliggible?",
        "We\u2019ll check to see if your phone is locked to your carrier. If it is, you will have to work with your provider to unlock it before trying Network Pass. Don\u2019tworry. We\u2019ll tell you how.\n \n We\u2019ll also check to see if your phone has an existing carrier and has an eSIM (embedded SIM). ")
  }
}
