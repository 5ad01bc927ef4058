/*
 * A shared no-op callback; invoking it does nothing and returns Unit.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassportNestedGraphNetworkPassportClosure : () -> Unit {
    override fun invoke() = Unit
}
