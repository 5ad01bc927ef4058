package com.valsaro.pr.mytmobile.localization

import com.valsaro.pr.mytmobile.extensions.appLanguage
import java.util.Locale

class LocaleManager {
    companion object {
        /**
         * The app language derived from the device's current default locale.
         */
        @JvmStatic
        val callbackLanguage: String
            get() = Locale.getDefault().appLanguage
    }
}
