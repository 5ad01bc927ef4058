/*
 * The common type the adapter's click and swipe listeners receive; execute performs it.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

interface ListAdapterItemAction {
    fun execute()
}
