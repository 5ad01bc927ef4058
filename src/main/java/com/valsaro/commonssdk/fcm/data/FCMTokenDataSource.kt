/*
 * Returns a stored FCM token at once while refreshing it in the background for a named
 * environment. Each environment gets its own named FirebaseApp, created once under a mutex. The
 * refresh fetches a token through that app and stores it under one preferences key that every
 * environment shares. The first access to this object also starts a PROD refresh.
 */
package com.valsaro.commonssdk.fcm.data

import android.util.Base64
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.valsaro.commonssdk.R
import com.valsaro.commonssdk.prefs.ConfigurationPref
import com.valsaro.commonssdk.utils.getStringFromResources
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object FCMTokenDataSource {
    /**
     * Serialises the look-up-or-create step so concurrent refreshes cannot initialise the same app
     * name twice.
     */
    private val tokenMutex = Mutex()
    private val prefs = ConfigurationPref.getInstance()

    init {
        // Warms the stored token on first access to the object; the cached value this call returns
        // is ignored.
        CoroutineScope(Dispatchers.IO).launch { getFCMTokenSync("PROD") }
    }

    //create an app instance for an environment
    private fun createFirebaseApp(env: String): FirebaseApp {
        val databaseUrl = "".getStringFromResources(R.string.asdk_fcm_database_url)
        val projectId = "".getStringFromResources(R.string.asdk_fcm_project_id)

        // Stored reversed and Base64-encoded; decoded value is reversed back
        val appId =
            Base64.decode("xoDO4UTMzYTMwMTN0AjOh5GZy9WakpzY1IDN1EjZlVjZxYzMiZmM".reversed().toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8).reversed()
        val apiKey =
            Base64.decode("BlkehNVeDdVbkdzVH1yTiF2Ynhkdu5UNpFjYMBDem1WOSd3UwR2b".reversed().toByteArray(), Base64.DEFAULT).toString(Charsets.UTF_8).reversed()

        val options = FirebaseOptions.Builder().setApiKey(apiKey).setApplicationId(appId).setDatabaseUrl(databaseUrl).setProjectId(projectId).build()

        // Registers the app under env as its name, which is how the lookup below finds it again.
        return FirebaseApp.initializeApp(AsdkContextProvider.context, options, env)
    }

    private suspend fun createFCMInstanceByEnvironment(env: String): FirebaseApp {
        tokenMutex.withLock {
            // Reuses an app already registered for this name, because Firebase rejects
            // initialising a duplicate name.
            val instance = FirebaseApp.getApps(AsdkContextProvider.context).firstOrNull { it.name == env }
            return if (instance == null) {
                createFirebaseApp(env)
            } else {
                instance
            }
        }
    }

    private suspend fun getFCMTokenAsync(env: String): String? {

        // Any failure to obtain the app is logged and ends the refresh with null.
        val firebaseInstance = try {
            createFCMInstanceByEnvironment(env)
        } catch (e: Exception) {
            AsdkLog.e(e)
            return null
        }

        return try {
            val newToken = FirebaseInstanceId.getInstance(firebaseInstance).getToken("YOUR_FCM_SENDER_ID", "FCM")
            // Only a non-null token overwrites the stored one, so a failed fetch keeps the
            // previous value.
            if (newToken != null) {
                // The key does not include env, so a refresh for any environment overwrites the
                // same stored token.
                prefs.writeString("com.valsaro.commonssdk.fcm.fcmid", newToken)
            }
            AsdkLog.d(" GET_FCM_ID_Async: $newToken")
            newToken
        } catch (e: Exception) {
            AsdkLog.e(e)
            null
        }

    }

    @JvmStatic
    fun getFCMTokenSync(env: String): String? {
        return try {
            // Returns what the last completed refresh stored, so an early call can get null; the
            // refresh launched below only affects later calls.
            val fcmId = prefs.readString("com.valsaro.commonssdk.fcm.fcmid")
            AsdkLog.d(" GET_FCM_ID_Sync: $fcmId")
            // Each call starts another refresh on the IO dispatcher without waiting for it.
            CoroutineScope(Dispatchers.IO).launch {
                getFCMTokenAsync(env)
            }

            fcmId
        } catch (e: Exception) {
            AsdkLog.e(e)
            null
        }
    }
}
