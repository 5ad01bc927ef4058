package com.valsaro.pr.mytmobile.startup.statemachine

import android.app.Activity
import com.valsaro.coredata.heimdall.model.Features
import com.valsaro.pr.androidcommon.statemachine.StateMachineContext
import com.valsaro.pr.mytmobile.home.BusEventsHome
import com.valsaro.pr.mytmobile.model.MandatoryUpdate

import kotlin.jvm.JvmField

/**
 * What the startup state machine's actions and acceptors share during one pass. The machine makes
 * a fresh one per definition; ResetStartupStateMachineContext puts the values back to these
 * defaults on every on_destroy path.
 */
class StartUpStateMachineContext() : StateMachineContext {
    @JvmField @Transient var activity: Activity? = null
    @JvmField @Transient var userLaunchedApp = false
    @JvmField @Transient var isAppEnvProduction = true
    @JvmField @Transient var mandatoryUpdate: MandatoryUpdate? = null
    @JvmField @Transient var isNewUser = false
    @JvmField @Transient var whatToTryAgain: String? = null
    @JvmField @Transient var features: Features? = null
    @JvmField @Transient var errorData: BusEventsStartup.ErrorData? = null
    @JvmField @Transient var ruleType: BusEventsHome.RuleType? = null

    fun setWhatToTryAgain(whatToTryAgain: String?) {
        this.whatToTryAgain = whatToTryAgain
    }

    fun setRuleType(ruleType: BusEventsHome.RuleType?) {
        this.ruleType = ruleType
    }
}
