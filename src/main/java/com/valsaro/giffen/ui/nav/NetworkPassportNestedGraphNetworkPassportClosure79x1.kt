/*
 * Identity function on Int that returns its argument unchanged, e.g. 1080 gives 1080.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportNestedGraphNetworkPassportClosure79x1 : (Int) -> Int {
    override fun invoke(offsetX: Int): Int = offsetX
}
