/*
 * A no-argument action that calls the eligibility callback with the captured context each time it
 * runs.
 */
package com.valsaro.giffen.ui.networkpassredesign

import android.content.Context

internal class IntroductionScreenIntroductionMainContentClosure1x4x1(
  private val checkESIMEligibility: (Context) -> Unit,
  private val context: Context,
) : () -> Unit {
  override fun invoke() {
    checkESIMEligibility(context)
  }
}
