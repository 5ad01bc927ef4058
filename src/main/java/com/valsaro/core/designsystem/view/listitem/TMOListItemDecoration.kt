/*
 * Closed set of leading decorations a list item can carry, each variant wrapping one value; a when
 * over the type can cover all four without an else branch. Equality and hashing follow the wrapped
 * object, so separately built decorations with the same wrapped object compare equal and hash
 * alike.
 */
package com.valsaro.core.designsystem.view.listitem

import androidx.compose.ui.graphics.painter.Painter
import com.valsaro.core.designsystem.media.TMOIcon
import com.valsaro.core.designsystem.media.TMOPaymentIcon

sealed class TMOListItemDecoration {

	class App(
		internal val painter: Painter
	) : TMOListItemDecoration() {

		/**
		 * An App and an Image holding the same painter are still unequal, since the type check
		 * comes first.
		 */
		override fun equals(other: Any?): Boolean = other is App && painter == other.painter

		override fun hashCode(): Int = painter.hashCode()
    }

	class Image(
		internal val painter: Painter
	) : TMOListItemDecoration() {

		override fun equals(other: Any?): Boolean = other is Image && painter == other.painter

		override fun hashCode(): Int = painter.hashCode()
    }

	class Icon(
		internal val icon: TMOIcon
	) : TMOListItemDecoration() {

		/**
		 * Icons match only when they hold the very same TMOIcon instance, not merely an equal one;
		 * PaymentIcon below works the same way.
		 */
		override fun equals(other: Any?): Boolean = other is Icon && icon === other.icon

		override fun hashCode(): Int = icon.hashCode()
    }

	class PaymentIcon(
		internal val paymentIcon: TMOPaymentIcon
	) : TMOListItemDecoration() {

		override fun equals(other: Any?): Boolean = other is PaymentIcon && paymentIcon === other.paymentIcon

		override fun hashCode(): Int = paymentIcon.hashCode()
    }
}
