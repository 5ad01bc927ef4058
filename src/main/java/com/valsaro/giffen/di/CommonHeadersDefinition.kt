/*
 * Assembles the fixed client headers. The two locale strings and the client name are constants,
 * the version comes from the app Context, and the device maker, model, build increment and OS
 * release come from android.os.Build.
 */
package com.valsaro.giffen.di

import android.content.Context
import android.os.Build
import com.valsaro.giffen.util.extension.versionName
import com.valsaro.pr.network.headers.CommonHeaders
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object CommonHeadersDefinition : Function2<Scope, ParametersHolder, CommonHeaders> {
    /**
     * The values are read once per call, and dataModule registers this as a single, so they stay
     * fixed for as long as the Koin application runs.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): CommonHeaders =
        CommonHeaders(
            englishLocaleString = "en-us",
            spanishLocaleString = "es-mx",
            clientName = "com.valsaro.pr.mytmobile",
            clientVersion = p1.get<Context>().versionName,
            oem = Build.MANUFACTURER,
            model = Build.MODEL,
            oemId = Build.VERSION.INCREMENTAL,
            deviceOS = "android",
            deviceOSVersion = Build.VERSION.RELEASE
        )
}
