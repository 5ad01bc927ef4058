package com.valsaro.pr.mytmobile.payments.guestpay.utils

import com.valsaro.pr.mytmobile.utils.toolbar.IToolbar

/**
 * Contract for guest pay screens: toolbar setup, back handling, spinner and login exit, on top of
 * IToolbar.
 */
interface IGuestPayController : IToolbar {

    /**
     * Sets up the toolbar title and back button action
     */
    fun initializeToolbar()

    /**
     * Handle back press action on toolbar
     */
    fun moveBack()

    /**
     * This method is responsible to display or hide progress spinner
     */
    fun showSpinner(enable: Boolean)

    /**
     * Shows the login screen or finishes
     */
    fun showLoginOrFinish()
}
