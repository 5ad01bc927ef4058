/*
 * Negates the full width, giving an offset one width to the left.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportNestedGraphNetworkPassportClosure18x1 : (Int) -> Int {
    override fun invoke(fullWidth: Int): Int = -fullWidth
}
