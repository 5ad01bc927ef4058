/*
 * Returns a LoginManager on invoke by asking the Koin scope belonging to the stored component,
 * keyed by class and the optional qualifier, with optional parameters from the stored supplier.
 */
package com.valsaro.pr.mytmobile.common.activity

import android.content.ComponentCallbacks
import com.valsaro.pr.mytmobile.login.LoginManager
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class TMobileComponentActivitySpecialInlinedInjectDefaultClosure5(
    private val component: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : Lambda<LoginManager>(0), Function0<LoginManager> {
    /**
     * No argument is taken; all inputs come from the constructor.
     */
    override fun invoke(): LoginManager =
        component.getKoinScope().get(
            LoginManager::class,
            qualifier,
            parameters
        )
}
