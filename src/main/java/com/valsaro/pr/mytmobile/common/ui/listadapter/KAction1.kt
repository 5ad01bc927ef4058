/*
 * Binds one value to a lambda and passes it on each execute.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

class KAction1<T>(val data: T,
                     val action: (T) -> Unit) : ListAdapterItemAction {
    override fun execute() {
        action.invoke(data)
    }
}
