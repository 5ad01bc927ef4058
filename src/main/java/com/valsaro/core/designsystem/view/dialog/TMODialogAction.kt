package com.valsaro.core.designsystem.view.dialog

import java.util.Objects

/**
 * Class representing an action for [TMODialog]
 *
 * @property label The action label displayed in the dialog
 * @property onClick The callback that will be called when this action is clicked
 */
class TMODialogAction(
    val label: String,
    val onClick: () -> Unit,
) {
    /**
     * Lambdas compare by reference, so two actions with equal labels but separately created
     * callbacks are unequal.
     */
    override fun equals(other: Any?): Boolean {
        return other is TMODialogAction &&
            label == other.label &&
            onClick == other.onClick
    }

    /**
     * Hashes the same fields equals compares, keeping equal actions in the same hash bucket.
     */
    override fun hashCode(): Int {
        return Objects.hash(label, onClick)
    }
}
