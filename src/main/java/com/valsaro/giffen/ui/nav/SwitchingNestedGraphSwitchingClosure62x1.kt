/*
 * Identity mapping of an Int: given 540 it returns 540.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingNestedGraphSwitchingClosure62x1 : (Int) -> Int by { it }
