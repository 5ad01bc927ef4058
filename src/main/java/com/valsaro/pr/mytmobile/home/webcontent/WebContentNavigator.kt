/*
 * Extends BaseNavigator with one extra operation, reload.
 */
package com.valsaro.pr.mytmobile.home.webcontent

import com.valsaro.pr.mytmobile.common.BaseNavigator

interface WebContentNavigator : BaseNavigator {
    fun reload()
}
