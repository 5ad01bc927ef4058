package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import androidx.compose.ui.graphics.painter.Painter
import com.valsaro.core.designsystem.media.TMOPaymentIcon

/**
 * Optional decoration content for an item in a [TMOStyledRadioGroup].
 */
sealed class TMOStyledRadioGroupDecoration {

    /**
     * A [TMOPaymentIcon].
     *
     * @property paymentIcon The payment icon.
     */
    class PaymentIcon constructor(internal val paymentIcon: TMOPaymentIcon) :
        TMOStyledRadioGroupDecoration() {
        /**
         * Equality and hash both delegate to the wrapped paymentIcon, so two wrappers of equal
         * icons are interchangeable.
         */
        override fun equals(other: Any?): Boolean =
            other is PaymentIcon && paymentIcon == other.paymentIcon

        override fun hashCode(): Int = paymentIcon.hashCode()
    }

    /**
     * A [Painter] image.
     *
     * @property image The image painter.
     */
    class Image constructor(internal val image: Painter) : TMOStyledRadioGroupDecoration() {
        /**
         * Depends on Painter equality, so two painters drawing the same image may still compare
         * unequal.
         */
        override fun equals(other: Any?): Boolean =
            other is Image && image == other.image

        override fun hashCode(): Int = image.hashCode()
    }
}
