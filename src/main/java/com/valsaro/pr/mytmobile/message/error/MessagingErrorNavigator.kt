package com.valsaro.pr.mytmobile.message.error

import com.valsaro.pr.mytmobile.common.BaseNavigator

/**
 * Navigation callbacks for the messaging error screen.
 */
interface MessagingErrorNavigator : BaseNavigator {

    /**
     * Called by the view model's back action; the fragment maps it to the activity's back press.
     */
    fun closeScreen()
}
