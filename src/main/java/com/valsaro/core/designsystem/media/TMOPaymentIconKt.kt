/*
 * Resolves a payment icon's resources inside composition: its accessibility text as a string, and
 * a painter that picks the active or disabled drawable, with active as the default.
 */
package com.valsaro.core.designsystem.media

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

@Composable
fun TMOPaymentIcon.contentDescription() = stringResource(id = contentDescriptionResourceId)

@Composable
fun rememberTMOPaymentIconPainter(paymentIcon: TMOPaymentIcon, isActive: Boolean = true) =
  painterResource(id = if (isActive) paymentIcon.activeDrawableRes else paymentIcon.disabledDrawableRes)
