package com.valsaro.pr.mytmobile.search.ui

import com.valsaro.pr.mytmobile.common.ui.listadapter.ListAdapterItemAction

/**
 * A handler for clicks on a [ListAdapterItemAction]
 */
internal object CategoryItemClickHandler : Function2<ListAdapterItemAction?, Int, Unit> {
    /**
     * Executes the action
     * @param action the action to be executed
     * @param position ignored
     */
    override fun invoke(action: ListAdapterItemAction?, position: Int) {
        // A null action is ignored. The position is never used.
        action?.execute()
    }
}
