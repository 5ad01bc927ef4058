/*
 * Maps each card brand the field can show to its icon: four networks get their payment icons, and
 * OTHER falls back to a generic outlined card icon.
 */
package com.valsaro.core.designsystem.view.input.payment

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon
import com.valsaro.core.designsystem.view.input.TMOFieldIcon

enum class TMOCreditCardFieldIcon(internal val icon: TMOFieldIcon) {
    AMERICAN_EXPRESS(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.AMEX)),
    VISA(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.VISA)),
    MASTERCARD(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.MASTERCARD)),
    DISCOVER(TMOFieldIcon.PaymentIcon(TMOPaymentIcon.DISCOVER)),
    OTHER(TMOFieldIcon.Icon(TMOIcon.CARD_OUTLINED))
}
