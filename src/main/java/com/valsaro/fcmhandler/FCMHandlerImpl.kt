/*
 * Sets up a process-wide FCM handler and routes the data payloads of incoming push messages.
 * Building the singleton creates or reuses a named FirebaseApp for the environment. It configures
 * that app with an API key and app id decoded from string parts, plus a database URL and project
 * id read from resources. It then fetches a token on a background coroutine and stores it in
 * DATPrefs. onMessageReceived sends a DAT payload to DAT storage, sends an APP_ID payload to
 * PushHandlerAgentImpl, and throws on a null message.
 */
package com.valsaro.fcmhandler

import android.content.Context
import android.util.Base64
import androidx.annotation.Keep
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.RemoteMessage
import com.valsaro.datsdk.dat.utils.DATPreferences
import com.valsaro.datsdk.utils.DATPrefs
import com.valsaro.datsdk.utils.DatUtils
import com.valsaro.exceptionhandlersdk.exception.ASDKException
import com.valsaro.exceptionhandlersdk.exception.ExceptionCode
import com.valsaro.exceptionhandlersdk.sdk.ExceptionHandler
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider
import com.valsaro.exceptionhandlersdk.utils.AsdkLog
import com.valsaro.pushhandlersdk.PushHandlerAgentImpl
import kotlin.jvm.Throws
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Keep
@Deprecated("Use FCMRepository going forward.")
class FCMHandlerImpl private constructor(private val env:String = "PROD") : FCMHandler {

    companion object {

        /**
         * Written only inside the synchronized block of getInstance and cleared by release.
         */
        private var INSTANCE: FCMHandlerImpl? = null
        const val F_DAT = "Device_Details"
        const val APP_ID = "tmoID"
        const val ENVIRONMENT_PREFIX = "TMOID_FCM_SDK_"

        // Returns FCMHandler's instance
        fun getInstance(env:String = "PROD"): FCMHandlerImpl =
            INSTANCE ?: synchronized(this) {
                // The second null check inside the lock stops two racing threads from both
                // constructing. env is only used on first creation, so a later call with a
                // different env still returns the existing instance.
                INSTANCE ?: FCMHandlerImpl(env).also { INSTANCE = it }
            }

        fun release() {
            // The next getInstance constructs again and reruns init, which then finds the app
            // already registered under the same name through getFBApp.
            INSTANCE = null
        }
    }

    private fun createFCMInstanceByEnvironment(environment: String,
                                               databaseUrl:String,
                                               projectId:String) {
        // For example, environment "PROD" yields the app name "TMOID_FCM_SDK_PROD".
        val fcmEnvironment = "$ENVIRONMENT_PREFIX$environment"
        // The app is looked up by name first because FirebaseApp.initializeApp throws if an app
        // with that name already exists.
        firebaseAppInstance = getFBApp(fcmEnvironment) ?: run {
            FirebaseApp.initializeApp(AsdkContextProvider.context,
                FirebaseOptions.Builder()
                    .setApiKey(key)
                    .setApplicationId(appId)
                    .setDatabaseUrl(databaseUrl)
                    .setProjectId(projectId)
                    .build()
                , fcmEnvironment)
        }
    }

    /**
     * Assigned in init through createFCMInstanceByEnvironment before prepareFcmId reads it.
     */
    private lateinit var firebaseAppInstance:FirebaseApp
    private val datPrefs : DATPrefs = DATPrefs.instance

    private fun String.decodeString() : String {
        // Reverses the text, Base64-decodes its UTF-8 bytes, turns the result back into a string
        // and reverses it again. Malformed Base64 makes Base64.decode throw.
        this.reversed()
            .toByteArray(Charsets.UTF_8)
            .let { byteArray -> Base64.decode(byteArray,Base64.DEFAULT) }
            .let { bytes -> String(bytes, Charsets.UTF_8) }
            .reversed()
            .let {
               // This is a non-local return from the inline let, so it ends decodeString with the
               // final string.
               return it
            }
    }

    private val KEY_PART_ONE = "BlkehNVeDdVbkdzVH1yTiF2Yn"
    private val KEY_PART_TWO = "hkdu5UNpFjYMBDem1WOSd3UwR2b"
    private fun encodeKeyString(keyString : String) {
        AsdkLog.d("encodeKeyString keyString:"+keyString)
        val reversedKeyString = keyString.reversed()
        AsdkLog.d("encodeKeyString reversedString:"+reversedKeyString)
        val key = reversedKeyString
            .toByteArray(Charsets.UTF_8)
            .let { byteArray -> Base64.encodeToString(byteArray, Base64.DEFAULT) }
        AsdkLog.d("encodeKeyString key:"+key)
        val reversedEncodedKey = key.reversed()
        AsdkLog.d("encodeKeyString reversedEncodedKey:"+reversedEncodedKey)
        val index = reversedEncodedKey.length/2
        AsdkLog.d("encodeKeyString index:"+index)

        val firstHalf = reversedEncodedKey.subSequence(0,index)
        val secondHalf = reversedEncodedKey.subSequence(index,reversedEncodedKey.length)

        AsdkLog.d("encodeKeyString firstHalf:"+firstHalf + "   secondHalf:"+secondHalf)
    }

    /**
     * The value is recomputed from both parts on every read and is never cached.
     */
    private val key: String
        get() {
            return "$KEY_PART_ONE$KEY_PART_TWO".decodeString()
        }

    private val APP_ID_PART_ONE = "xoDO4UTMzYTMwMTN0AjOh5GZy"
    private val APP_ID_PART_TWO = "9WakpzY1IDN1EjZlVjZxYzMiZmM"

    // Runs after the key and app id parts above are set, since the Firebase options need them.
    init {
        // The resources are read through AsdkContextProvider.context, so that context must be set
        // before the first getInstance call.
        createFCMInstanceByEnvironment(env,
            getString(AsdkContextProvider.context, R.string.asdk_fcm_database_url),
            getString(AsdkContextProvider.context, R.string.asdk_fcm_project_id))
        // Runs only after firebaseAppInstance has been assigned by the call above.
        prepareFcmId(firebaseAppInstance)
    }

    /**
     * As a getter, this reads the APP_ID parts at call time, so declaring it after init does no
     * harm.
     */
    private val appId: String
        get() {
            return "$APP_ID_PART_ONE$APP_ID_PART_TWO".decodeString()
        }

    private fun getString(context: Context, int: Int): String {
        return context.resources.getString(int)
    }

    private fun prepareFcmId(firebaseAppInstance: FirebaseApp) {

          // getToken blocks, so it runs on the IO dispatcher. The constructor returns before the
          // token is stored.
          CoroutineScope(Dispatchers.IO).launch {
              try {
                  val token = FirebaseInstanceId.getInstance(firebaseAppInstance)
                      .getToken("YOUR_SENDER_ID", "FCM")
                  // A null token leaves any previously stored id unchanged, although it is still
                  // logged.
                  token?.let {
                      datPrefs.writeString("ASDK_FCM_HANDLER_com.valsaro.datsdk_fcmid", it)
                  }
                  AsdkLog.d(" GET_FCM_ID: $token")
             } catch (e: Exception) {
                  // Any failure is only logged, so no id is written and the caller is not told.
                  AsdkLog.e(e)
              }
          }
    }
    private fun getFBApp(name: String): FirebaseApp? {
        // Does a linear scan of the registered apps by name and returns null when none matches.
        val aps = FirebaseApp.getApps(AsdkContextProvider.context)
        for (firebaseApp in aps) {
            if (firebaseApp.name == name) {
                return firebaseApp
            }
        }
        return null
    }

    /**
     * Handle incoming FCM message
     *
     * @param remoteMessage- FCMmessage which has all the elements required to generate Token.
     * @param oauthParams    - potentially required OAuth params.
     * @throws ASDKException -NULL_VALUE  -If remoteMessage is null.
     */
    @Deprecated("Use FCMNotificationHandler")
    @Throws(ASDKException::class)
    override fun onMessageReceived(remoteMessage: RemoteMessage?,
                                   oauthParams: Map<String,String>?) {
        // The let block ends in a statement and yields Unit, so the elvis branch runs only when
        // remoteMessage is null.
        remoteMessage?.let {
            val appId = it.from
            val messageId = it.messageId
            AsdkLog.d("From: $appId")
            AsdkLog.d("FCM Message Id: $messageId")
            val data = it.data
            // A null or empty data map does nothing and raises no error.
            if (!data.isNullOrEmpty()) {
                // F_DAT is checked first, so a payload that carries both keys takes only the DAT
                // path.
                if (data.containsKey(F_DAT)) {
                    data[F_DAT]?.let { fDAT ->
                        val datType = DatUtils.getDatType(fDAT)
                        AsdkLog.d("Received FDat : Requested Dat type : %s \n FDat : %s", datType,fDAT)
                        // After storing the token by type, it is also saved in DATPreferences
                        // scoped by prefix plus env and by client_id, but only if oauthParams has
                        // a client_id.
                        DatUtils.storeDatTokenByType(datType, fDAT, AsdkContextProvider.context)
                        oauthParams?.get("client_id")?.let{ client_id ->
                            DATPreferences.getInstance(ENVIRONMENT_PREFIX + env,client_id).saveDAT(fDAT)
                        }
                    }
                } else if (data.containsKey(APP_ID)) {
                    // Only the string value under APP_ID is forwarded, not the whole
                    // RemoteMessage.
                    data[APP_ID]?.let { message ->
                        PushHandlerAgentImpl.getInstance().handleRemoteMessage(
                            AsdkContextProvider.context,
                            message,
                            oauthParams
                        )
                    }
                }
            }
        }?: run {
            // A null message is logged and then raised as a NULL_VALUE ASDKException.
            AsdkLog.v("onMessageReceived: RemoteMessage is null")
            throw ExceptionHandler.getInstance().getSystemException(
                ExceptionCode.NULL_VALUE, "RemoteMessage should not be null"
            )
        }
    }
}
