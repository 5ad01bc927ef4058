/*
 * Passes the fixed array given at construction to the lambda on every execute call.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class KActionN(val data: Array<Any>,
               val action: (Array<Any>) -> Unit) : ListAdapterItemAction {
    override fun execute() {
        action.invoke(data)
    }
}
