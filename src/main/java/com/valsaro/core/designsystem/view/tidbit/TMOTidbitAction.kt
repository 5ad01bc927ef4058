package com.valsaro.core.designsystem.view.tidbit

import java.util.Objects

class TMOTidbitAction(
    /**
     * The label of the action. In general should be short and concise
     * */
    val label: String,
    /**
     * The callback to be invoked when the action is clicked
     * */
    val onClick: () -> Unit,
    /**
     * The enabled state of the action
     * */
    val enabled: Boolean = true,
) {

    /**
     * Compares onClick by reference unless the function type defines equals, so two actions with
     * identical lambdas built separately are usually unequal.
     */
    override fun equals(other: Any?): Boolean =
        if (other is TMOTidbitAction) {
            label == other.label
                && onClick == other.onClick
                && enabled == other.enabled
        } else {
            false
        }

    /**
     * Hashes the same three fields equals compares, keeping equal actions' hashes equal.
     */
    override fun hashCode(): Int {
        return Objects.hash(
            label,
            onClick,
            enabled,
        )
    }
}
