package com.valsaro.giffen.ui.switching.hub

import androidx.annotation.DrawableRes
import com.valsaro.giffen.R

/** The hub step a card stands for; NONE is a card tied to no step (previews). */
enum class HubStep {
    NONE,
    LINES,
    PERSONAL_INFO,
    PAYMENT,
    SECURITY_PIN,
}

/**
 * State of one hub step card (HubStepCard): a started step is an expandable row with a complete
 * or alert icon, a step not yet started a timeline row; the next step to do is clickable.
 */
data class HubStepCardState(
    val hubStep: HubStep = HubStep.NONE,
    val stepTitle: String = "",
    @DrawableRes val stepIconResId: Int = R.drawable.ic_hub_phone_24dp,
    val onStepStarted: Boolean = false,
    val onStepIncomplete: Boolean = false,
    val stepIncompleteErrorText: String = "",
    val onExpanded: Boolean = false,
    val onExpandClickAction: () -> Unit = {},
    val isStepOnNext: Boolean = false,
    val isStepOnNextCtaAction: () -> Unit = {},
    val isStepOnNextCtaDescription: String = "",
    val onFirstCard: Boolean = false,
    val onLastCard: Boolean = false,
)
