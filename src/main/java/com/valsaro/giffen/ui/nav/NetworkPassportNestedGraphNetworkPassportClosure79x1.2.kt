/*
 * Negates the width to give Closure79 the start offset for its slide-in.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportNestedGraphNetworkPassportClosure79x1 : (Int) -> Int {
    override fun invoke(offset: Int) = -offset
}
