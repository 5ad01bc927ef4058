package com.valsaro.pr.mytmobile.toolbar

/**
 * Used for defining the type of icons for the app [Toolbar]
 */
enum class ToolbarIconTypes {

    /**
     * Declaration order sets each constant's ordinal; reordering changes any ordinal-based value.
     */
    MESSAGE,
    CALL,
    SEARCH,
    PERSISTENT_CART
}
