/*
 * No-op callback: invoking it does nothing and returns Unit.
 */
package com.valsaro.giffen.ui.nav

internal object NetworkPassRedesignGraphNetworkPassRedesignClosure : () -> Unit {
    override operator fun invoke() = Unit
}
