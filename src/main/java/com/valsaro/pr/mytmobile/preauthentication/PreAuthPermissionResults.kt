/*
 * Maps each combination of system and in-app permission outcome to an optional toast text, taken
 * in Spanish or English from the pre-authentication config. Each message call fetches that config
 * through a use case resolved from Koin, so it suspends while the config loads.
 */
package com.valsaro.pr.mytmobile.preauthentication

import com.valsaro.coredata.config.model.PreAuthenticationConfigData
import com.valsaro.pr.mytmobile.config.usecase.LoadConfigUseCase
import com.valsaro.pr.mytmobile.extensions.isSpanish
import org.koin.core.component.KoinComponent
import org.koin.java.KoinJavaComponent
import java.util.Locale

enum class PreAuthPermissionResults {

    SYSTEM_DENIED_LOCAL_GRANTED {
        // This is the only outcome with no text; it returns null.
        override suspend fun message(): String? {
            return null
        }
    },

    SYSTEM_AND_LOCAL_DENIED {
        override suspend fun message(): String {
            val locale = Locale.getDefault()
            // A Spanish default locale reads the es text, and any other locale falls back to en.
            return if (locale.isSpanish) {
                getConfig().permissionErrorToast.es
            } else {
                getConfig().permissionErrorToast.en
            }
        }
    },

    SYSTEM_AND_LOCAL_GRANTED {
        override suspend fun message(): String {
            val locale = Locale.getDefault()
            return if (locale.isSpanish) {
                getConfig().permissionSuccessToast.es
            } else {
                getConfig().permissionSuccessToast.en
            }
        }
    },

    SYSTEM_GRANTED_LOCAL_DENIED {
        override suspend fun message(): String {
            val locale = Locale.getDefault()
            return if (locale.isSpanish) {
                getConfig().permissionErrorToast.es
            } else {
                getConfig().permissionErrorToast.en
            }
        }
    };

    companion object: KoinComponent {
        fun getConfigUseCase(lazy: Lazy<LoadConfigUseCase>): LoadConfigUseCase {
            return lazy.value
        }

        suspend fun getConfig(): PreAuthenticationConfigData {
            // inject returns a Lazy that getConfigUseCase unwraps. Each call builds a new Lazy and
            // invokes the use case again.
            val lcuc = getConfigUseCase(KoinJavaComponent.inject(LoadConfigUseCase::class.java))
            return lcuc().preAuthentication
        }
    }
    abstract suspend fun message(): String?
}
