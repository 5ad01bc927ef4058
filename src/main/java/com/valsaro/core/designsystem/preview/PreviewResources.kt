/*
 * Top-level aliases for three raw resource ids from the design system's R class.
 */
package com.valsaro.core.designsystem.preview

import com.valsaro.core.designsystem.R

val IPHONE_12_RESOURCE = R.raw.figma_iphone_12
val TMONEY_RESOURCE = R.raw.figma_tmoney
val TMOBILE_TUESDAYS_RESOURCE = R.raw.tmobiletuesday
