package com.valsaro.giffen.ui.appcomponent

/**
 * Confirms every state change of a remembered [BannerState].
 */
internal object BannerRememberBannerStateClosure : (BannerValue) -> Boolean {
    /**
     * Returning true means no change is ever vetoed, matching the default of BannerState.
     */
    override fun invoke(it: BannerValue): Boolean = true
}
