/*
 * Lists the supported payment marks. Each entry pairs a drawable for its active look, a drawable
 * for its disabled look, and a string resource that describes it for accessibility. The three ids
 * are internal to the module, so outside code cannot read them directly. The composable helpers in
 * TMOPaymentIconKt resolve them instead, choosing a drawable by state or loading the description.
 */
package com.valsaro.core.designsystem.media

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.valsaro.core.designsystem.R

/**
 * Argument order matters: the active drawable comes first, then the disabled one, then the
 * description string. Swapping the first two would show the active image when isActive is false.
 */
enum class TMOPaymentIcon(
  @DrawableRes internal val activeDrawableRes: Int,
  @DrawableRes internal val disabledDrawableRes: Int,
  @StringRes internal val contentDescriptionResourceId: Int
) {
  ACCEL(
    R.drawable.payment_accel_active,
    R.drawable.payment_accel_disabled,
    R.string.tdds_content_description_accel_icon
  ),
  AMEX(
    R.drawable.payment_amex_active,
    R.drawable.payment_amex_disabled,
    R.string.tdds_content_description_amex_icon
  ),
  APPLE_PAY(
    R.drawable.payment_applepay_active,
    R.drawable.payment_applepay_disabled,
    R.string.tdds_content_description_applepay_icon
  ),
  ATM(
    R.drawable.payment_atm_active,
    R.drawable.payment_atm_disabled,
    R.string.tdds_content_description_atm_icon
  ),
  BANK(
    R.drawable.payment_bank_active,
    R.drawable.payment_bank_disabled,
    R.string.tdds_content_description_bank_icon
  ),
  DISCOVER(
    R.drawable.payment_discover_active,
    R.drawable.payment_discover_disabled,
    R.string.tdds_content_description_discover_icon
  ),
  GOOGLE_PAY(
    R.drawable.payment_googlepay_active,
    R.drawable.payment_googlepay_disabled,
    R.string.tdds_content_description_googlepay_icon
  ),
  MASTERCARD(
    R.drawable.payment_mastercard_active,
    R.drawable.payment_mastercard_disabled,
    R.string.tdds_content_description_mastercard_icon
  ),
  NYCE(
    R.drawable.payment_nyce_active,
    R.drawable.payment_nyce_disabled,
    R.string.tdds_content_description_nyce_icon
  ),
  PULSE(
    R.drawable.payment_pulse_active,
    R.drawable.payment_pulse_disabled,
    R.string.tdds_content_description_pulse_icon
  ),
  STAR(
    R.drawable.payment_star_active,
    R.drawable.payment_star_disabled,
    R.string.tdds_content_description_star_icon
  ),
  /**
   * The semicolon closes the entry list. A new entry must supply all three resources, because none
   * of the constructor parameters has a default.
   */
  VISA(
    R.drawable.payment_visa_active,
    R.drawable.payment_visa_disabled,
    R.string.tdds_content_description_visa_icon
  );
}
