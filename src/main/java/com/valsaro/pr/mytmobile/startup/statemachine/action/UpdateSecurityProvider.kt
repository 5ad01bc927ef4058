package com.valsaro.pr.mytmobile.startup.statemachine.action

import android.content.Intent
import com.google.android.gms.security.ProviderInstaller
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valsaro.pr.androidcommon.concurrency.TMobileThread
import com.valsaro.pr.androidcommon.log.TmoLog
import com.valsaro.pr.androidcommon.statemachine.InteractiveStateMachine
import com.valsaro.pr.mytmobile.application.di.KoinStatic
import com.valsaro.pr.mytmobile.startup.statemachine.StartUpStateMachineContext
import com.valsaro.pr.mytmobile.startup.statemachine.definition.StartUpAction

/**
 * Action class used to install the latest Google Play Services Security Provider available on the device.
 * In the UI thread it will try to install the latest google play services security provider if the version is not up to date
 * This call is done asynchronously and its result is only logged.
 */
class UpdateSecurityProvider : StartUpAction() {

    override val name = "Updating Security"

    /**
     * Only schedules the install on the UI thread and returns at once, so the state machine moves
     * on before the provider is installed or has failed.
     */
    override fun action(stateMachine: InteractiveStateMachine, stateMachineContext: StartUpStateMachineContext) {
        //need to run on UI thread
        TMobileThread.runOnUiThread {
            installSecurityProvider()
        }
    }

    fun installSecurityProvider(){
        try {
            // A failed install is logged with its error code only; the recovery intent is ignored
            // and startup is not stopped.
            ProviderInstaller.installIfNeededAsync(KoinStatic.appContext, object : ProviderInstaller.ProviderInstallListener{
                override fun onProviderInstallFailed(errorCode: Int, recoveryIntent: Intent?) {
                    TmoLog.w("<GooglePlayServices> Could not install the latest Google Play Services Security Provider. $errorCode")
                }

                override fun onProviderInstalled() {
                    TmoLog.d("<GooglePlayServices> Latest Google Play Services Security Provider installed!")
                }


            })
        } catch (e: Exception) {
            // Exceptions thrown while starting the install are logged and recorded in Crashlytics,
            // so this action never fails startup.
            TmoLog.e(e)
            FirebaseCrashlytics.getInstance().apply {
                recordException(e)
            }
        }
    }
}
