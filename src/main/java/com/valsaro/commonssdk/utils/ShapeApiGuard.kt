/*
 * Chooses an APIGuard config file and mode from the environment and client id, then initializes
 * the guard with the application context. It publishes the guard on RunTimeVariables, where
 * AuthUtils reads it to build request headers. Until initApiGuard has run, that lookup finds no
 * guard and no headers are added. Certificate checks and status messages from the guard are only
 * logged.
 */
package com.valsaro.commonssdk.utils

import android.app.Application
import android.content.Context
import com.talradex.APIGuard
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.environmentsdk.Environment
import java.security.cert.Certificate
import timber.log.Timber

class ShapeApiGuard(
    private val context: Context,
    private val environment: Environment
) {
    val apiGuard = APIGuard()
    private val agCallbackInterface: APIGuard.Callback = object : APIGuard.Callback {
        override fun checkCertificates(list: List<Certificate>, s: String) {
            Timber.i("ShapeUtil Check certificates: %s", s)
        }

        override fun log(status: String) {
            Timber.i("ShapeUtil logAGMessage: %s", status)
        }
    }

    fun initApiGuard() {
        var configFile = "shape_config_ppd.json"
        var mode = "qa"
        // PPD2 keeps the starting mode "qa", and unlisted environments use "default" with the PPD
        // file. For example, PROD with client id TMOApp gives "prod_tmoapp" and the prod file.
        when (environment) {
            Environment.PPD -> {
                if (RunTimeVariables.getInstance()
                        .clientId == "TMOApp"
                ) mode = "qa_tmoapp"
                configFile = "shape_config_ppd.json"
            }

            Environment.PPD2 -> {
                configFile = "shape_config_ppd.json"
            }

            Environment.STAGING2 -> {
                configFile = "shape_config_ppd.json"
                mode = "uat"
            }

            Environment.PROD -> {
                mode = if (RunTimeVariables.getInstance()
                        .clientId == "TMOApp"
                ) "prod_tmoapp" else "prod"
                configFile = "shape_config_prod.json"
            }

            else -> mode = "default"
        }
        apiGuard.initialize(context.applicationContext as Application, agCallbackInterface, configFile, 2, mode)
        RunTimeVariables.getInstance().apiGuard = apiGuard
    }
}
