/*
 * Contract that lets ErrorViewModel ask its screen to close.
 */
package com.valsaro.pr.mytmobile.error

import com.valsaro.pr.mytmobile.common.BaseNavigator

interface ErrorNavigator: BaseNavigator {
    fun closeScreen()
}
