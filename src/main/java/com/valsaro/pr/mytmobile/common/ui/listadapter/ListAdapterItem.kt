/*
 * Item contract with defaults: no click action, no swipe action, not swipeable.
 */
package com.valsaro.pr.mytmobile.common.ui.listadapter

interface ListAdapterItem {
    val action: ListAdapterItemAction? get() = null
    fun getSwipeAction() : ListAdapterItemAction? = null
    fun isSwipeable(): Boolean = false
}
