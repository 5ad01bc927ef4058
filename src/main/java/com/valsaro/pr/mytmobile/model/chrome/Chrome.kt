/*
 * Models chrome data that Gson maps from JSON: CTAs, version, ttl, quick-action shortcuts, tab
 * bar, chrome styles and onboarding data, with the last one read from the key "onboarding".
 */
package com.valsaro.pr.mytmobile.model.chrome

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.valsaro.cardengine.model.chrome.ChromeStyle
import com.valsaro.cardengine.coredata.chrome.TabBar
import com.valsaro.cardengine.model.cta.Cta
import com.valsaro.pr.androidcommon.`object`.Verify
import com.valsaro.pr.mytmobile.model.TmoModel

class Chrome : TmoModel() {
    @JvmField
    @Expose
    var ctas: ArrayList<Cta>? = null

    @Expose
    var version: String? = null

    @Expose
    var ttl: String? = null

    @Expose
    var quick_actions: ArrayList<Shortcut>? = null

    @JvmField
    @Expose
    var tab_bar: TabBar? = null

    @JvmField
    @Expose
    var chrome_styles: ArrayList<ChromeStyle>? = null

    @JvmField
    @Expose
    @SerializedName("onboarding")
    var onBoarding: OnBoarding? = null


    /**
     * Negates Verify.isEmpty on the nullable quick_actions list, so callers can check whether
     * there are shortcuts before building entries from them.
     */
    fun hasShortcuts(): Boolean {
        return !Verify.isEmpty(quick_actions)
    }


}
