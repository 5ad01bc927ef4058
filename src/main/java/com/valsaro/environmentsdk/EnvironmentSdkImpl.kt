/*
 * Resolves per-environment configuration values by copying one environment's section of the
 * "Config" object in the bundled environment.json asset into preferences, then reading single
 * entries from there. getEnvironmentConfig first compares a stored version stamp with
 * CONFIG_VERSION and reloads the whole environment when they differ, then reads the key and
 * reloads once more if it is absent. loadEnvironmentConfigurations writes every entry of the
 * chosen environment under keys built from PREFERENCE_SUFFIX, the environment name and the entry
 * key, and turns I/O, JSON and null failures into ASDK exceptions.
 */
package com.valsaro.environmentsdk

import android.content.res.AssetManager
import androidx.annotation.Keep
import com.google.gson.Gson
import com.valsaro.environmentsdk.utils.EnvironmentPref
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.exception.system.SystemException
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException

@Keep
object EnvironmentSdkImpl : EnvironmentSdkAgent {


    /**
     * Prefix of every key this object reads and writes, including the version stamps; changing it
     * leaves entries stored under the old prefix unread.
     */
    const val PREFERENCE_SUFFIX = "ASDK_ENVIRONMENT"
    /**
     * Raising this value makes each environment reload its entries from the asset on its next
     * lookup.
     */
    private const val CONFIG_VERSION = 1006

    private val prodSites = "https://eas3.msg."
    private val ppdSites = "https://stg1.ent.pc."

    /**
     * Preference store shared by both methods, obtained when this object is first used, so
     * AsdkContextProvider.context must already be set by then.
     */
    var envPrefs = EnvironmentPref.getInstance(AsdkContextProvider.context)

    /**
     * This method will return the stored config value for the given environment,
     * loading the configurations from the assets when it is missing
     *
     * @param environment name of the environment
     * @param pathKey key of the config entry
     */
    @Throws(ASDKException::class)
    override fun getEnvironmentConfig(environment: String, pathKey: String): String {

        // Example: environment "PROD" and pathKey "baseUrl" give "ASDK_ENVIRONMENT_PROD_baseUrl",
        // the same form loadEnvironmentConfigurations writes.
        val environmentConfigName = "${PREFERENCE_SUFFIX}_${environment}_${pathKey}"

        var configValue: String? = null

        // The stamp is written only after loading returns without throwing, so a failed load is
        // tried again on the next call; this check runs outside the lock below.
        if (envPrefs.readInt("${PREFERENCE_SUFFIX}_version_${environment}") != CONFIG_VERSION) {
            loadEnvironmentConfigurations(environment)
            envPrefs.writeInt("${PREFERENCE_SUFFIX}_version_${environment}", CONFIG_VERSION)
        }

        // Reading, reloading and reading again are serialized on this object so concurrent callers
        // do not interleave with one another's reload.
        synchronized(this) {
            configValue = envPrefs.readString(environmentConfigName)
            if (configValue == null) {
                loadEnvironmentConfigurations(environment)
                configValue = envPrefs.readString(environmentConfigName)
            }
        }

        // A key still absent after the reload, such as one the environment's JSON lacks, raises
        // NULL_VALUE instead of returning null.
        return configValue ?: throw SystemException.NullPointer(
            ExceptionCode.NULL_VALUE.errorCode,
            "Null value for $environmentConfigName"
        )
    }

    @Throws(ASDKException::class)
    fun loadEnvironmentConfigurations(
        environment: String,
        fileName: String = "environment.json"
    ) {
        // Only IOException, JSONException and NullPointerException are translated below; any other
        // exception propagates unchanged.
        try {
            val asset: AssetManager? = AsdkContextProvider.context.assets
            // If assets is null, data is null and nothing is written; use closes the reader even
            // when readText throws.
            val data = asset?.open(fileName)?.bufferedReader().use { it?.readText() }

            data?.let {

                // Throws JSONException, mapped to PARSE below, when the text is not a JSON object,
                // has no "Config" object or lacks the requested environment.
                val baseConfigs = JSONObject(it).getJSONObject("Config")

                baseConfigs.getJSONObject(environment).run {
                    // Each value is stored as its toString(); Gson's default number handling
                    // yields Double, so 5 is stored as "5.0" and nested objects become map text.
                    Gson().fromJson<HashMap<*, *>>(toString(), HashMap::class.java).entries.forEach { config ->
                        val environmentConfigName = "${PREFERENCE_SUFFIX}_${environment}_${config.key}"
                        AsdkLog.d("Writing key: $environmentConfigName")
                        envPrefs.writeString(environmentConfigName, config.value.toString())
                    }
                }

            }
        } catch (ex: IOException) {
           throw ExceptionHandler.instance.getIOException(ex, ex.message)
        } catch (ex: JSONException) {
            throw ExceptionHandler.instance.getSystemException(ExceptionCode.PARSE, ex.message)
        } catch (ex: NullPointerException) {
            throw ExceptionHandler.instance.getSystemException(ExceptionCode.NULL_VALUE, ex.message)
        }
    }
}
