/*
 * Wraps a no-argument lambda as a list item action run by execute.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class KAction0(val action: () -> Unit) : ListAdapterItemAction {
    override fun execute() {
        action.invoke()
    }
}
