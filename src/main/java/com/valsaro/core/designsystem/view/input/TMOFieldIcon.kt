package com.valsaro.core.designsystem.view.input

import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon

/**
 * Models a subset of icon use cases for icons that are permitted on a text field.
 */
sealed class TMOFieldIcon {

    /**
     * An icon shown on a text field.
     *
     * @property icon The icon to show on a text field.
     */
    data class Icon(
        val icon: TMOIcon
    ) : TMOFieldIcon()

    /**
     * @property paymentIcon The payment icon to show on a text field.
     */
    data class PaymentIcon(
        val paymentIcon: TMOPaymentIcon
    ) : TMOFieldIcon()
}
