/*
 * Answers, each time it is invoked, whether the stored chrome style shows the bottom bar.
 */
package com.valsaro.pr.mytmobile.home

import com.valsaro.cardengine.coredata.chrome.ChromeStyle

internal class HomeActivityApplyChromeStyleToPageClosure1x1(private val style: ChromeStyle) : () -> Boolean {
    override fun invoke(): Boolean {
        return style.showsBottomBar
    }
}
