package com.valsaro.core.designsystem.view.input

import com.valsaro.core.designsystem.media.TMOIcon
import java.util.Objects

/**
 * Defines an action that can be applied to a TMOInputField.
 *
 * @param icon The icon to display.
 * @param contentDescription Content description for accessibility purposes.
 * @param onClick Callback on icon clicks.
 *
 * @see TMOIcon
 *
 */
class TMOFieldAction(
    val icon: TMOIcon,
    val contentDescription: String?,
    val onClick: (() -> Unit),
) {
    /**
     * Lambdas compare by reference, so two actions built with separate but identical lambdas are
     * not equal, which can trigger recomposition.
     */
    override fun equals(other: Any?): Boolean =
        other is TMOFieldAction &&
            icon == other.icon &&
            contentDescription == other.contentDescription &&
            onClick == other.onClick

    /**
     * Hashes the same three fields equals compares, keeping equal actions' hashes equal.
     */
    override fun hashCode(): Int = Objects.hash(icon, contentDescription, onClick)
}
