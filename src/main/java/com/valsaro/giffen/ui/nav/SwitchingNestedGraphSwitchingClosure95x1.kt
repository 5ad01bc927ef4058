/*
 * Returns the offset unchanged, so a full width of 1080 stays 1080.
 */
package com.valsaro.giffen.ui.nav

internal val SwitchingNestedGraphSwitchingClosure95x1: (Int) -> Int = { it }
