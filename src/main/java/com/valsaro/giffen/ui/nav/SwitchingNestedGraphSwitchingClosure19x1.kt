/*
 * Negates the width, giving a full-width offset toward the left.
 */
package com.valsaro.giffen.ui.nav

internal object SwitchingNestedGraphSwitchingClosure19x1 : (Int) -> Int {
    override fun invoke(fullWidth: Int) = -fullWidth
}
