package com.valsaro.core.designsystem.view.selectable.styledradiobutton

import java.util.Objects

/**
 * Optional accessory content for an item in a [TMOStyledRadioGroup].
 */
sealed class TMOStyledRadioGroupAccessory {

    /**
     * A text button.
     *
     * @property label The button label.
     * @property onClick A callback for clicking the button.
     * @property labelContentDescription The text to be read by accessibility services.
     */
    class Button constructor(
        internal val label: String,
        internal val onClick: () -> Unit,
        internal val labelContentDescription: String? = null,
    ) : TMOStyledRadioGroupAccessory() {
        /**
         * Two Buttons are equal only when their callbacks compare equal, so a lambda created anew
         * on each recomposition makes otherwise identical buttons unequal.
         */
        override fun equals(other: Any?): Boolean =
            other is Button &&
                    label == other.label &&
                    onClick == other.onClick &&
                    labelContentDescription == other.labelContentDescription

        /**
         * Hashes the same three fields that equals compares, keeping equal instances at equal hash
         * codes; a null labelContentDescription hashes without error.
         */
        override fun hashCode(): Int =
            Objects.hash(label, onClick, labelContentDescription)
    }

    /**
     * An informational text body.
     *
     * @property label The title of the text body.
     * @property body The body of the text body.
     */
    class Text constructor(
        internal val label: String,
        internal val body: String? = null,
    ) : TMOStyledRadioGroupAccessory() {
        /**
         * Compares by value, so two Texts with the same label and body are equal even when they
         * are separate instances.
         */
        override fun equals(other: Any?): Boolean =
            other is Text &&
            label == other.label &&
            body == other.body

        override fun hashCode(): Int =
            Objects.hash(label, body)
    }
}
