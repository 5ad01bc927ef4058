package com.valsaro.pr.mytmobile.localization

import com.valsaro.pr.mytmobile.extensions.appLanguage
import com.valsaro.pr.mytmobile.extensions.isSpanish as localeIsSpanish
import java.util.Locale

class LocaleManager {
    companion object {
        /**
         * The app language derived from the device's current default locale.
         */
        @JvmStatic
        val callbackLanguage: String
            get() = Locale.getDefault().appLanguage

        /**
         * Whether the device's current default locale is Spanish.
         */
        @JvmStatic
        val isSpanish: Boolean
            get() = Locale.getDefault().localeIsSpanish
    }
}
