package com.valsaro.pr.mytmobile.payments.unauth.utils

import com.valsaro.pr.mytmobile.utils.toolbar.IToolbar

/**
 * Common interface for managing/navigating UnAuth views
 *
 */
interface IUnAuthController : IToolbar {
    fun moveBack()

    /**
     * Initializes ToolBar
     *
     */
    fun initializeToolbar()

    /**
     * Per the name, true shows the spinner and false hides it.
     */
    fun showSpinner(enable: Boolean)
}
