package com.valsaro.core.ui

/**
 * Represents the states of a selectable card.
 */
enum class SelectableCardState {
    /** The card is non-interactive; user selection is not possible. */
    DISABLED,

    /** The card is interactive and has been selected by the user. */
    SELECTED,

    /** The card is interactive but has not been selected. */
    UNSELECTED,
}
