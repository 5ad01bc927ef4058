package com.valsaro.giffensdk.network

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.telephony.euicc.DownloadableSubscription
import android.telephony.euicc.EuiccManager
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import com.valsaro.giffensdk.GiffenService
import com.valsaro.giffensdk.model.request.UserJourneyRequest
import com.valsaro.giffensdk.model.response.CustomerStatusResponse
import com.valsaro.giffensdk.model.response.ICCIDStatusResponse
import com.valsaro.giffensdk.model.response.ReserveeSimResponse
import com.valsaro.giffensdk.model.response.Response
import com.valsaro.giffensdk.utils.Environment
import com.valsaro.giffensdk.utils.InstallCallBack
import com.valsaro.giffensdk.utils.InstallError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Holding a context-bearing receiver in a singleton is why the leak lint check is suppressed.
 */
@SuppressLint("StaticFieldLeak")
@Keep
object GiffenSDK {

    /**
     * Accessed only when isReceiverRegistered is true; reading it before the first installEsim
     * would throw.
     */
    private lateinit var downloadProfileReceiver: BroadcastReceiver
    private var isReceiverRegistered = false
    private const val LPA_DECLARED_PERMISSION = "com.valsaro.lpa.permission.BROADCAST"
    const val ACTION_DOWNLOAD_SUBSCRIPTION = "download_subscription"
    const val INSTALL_ESIM_PAGEID = "Android-GiffenSDK-InstallEsim"
    const val TAG = "GiffenSDK"

    /**
     * Used to check whether eSIM (eUICC) is enabled on the device.
     *
     * @see  Response
     * @param context  Context of the app.
     * @return [Response] containing boolean status.
     *
     */
    fun checkDeviceCompatibility(context: Context): Response<Boolean> {
        return Response.success(
            (context.getSystemService(Context.EUICC_SERVICE) as EuiccManager).isEnabled
        )
    }

    /**
     * Returns customer status based on the phone number.
     *
     * @see Response
     * @param phoneNumber  Phone number of the user.
     * @return [Response] containing [CustomerStatusResponse].
     *
     */
    suspend fun getCustomerStatus(phoneNumber: String): Response<CustomerStatusResponse> {
        return GiffenService().fetchCustomerStatus(phoneNumber)
    }

    /**
     * Returns reserved eSIM details.
     *
     * @see Response
     * @return [ReserveeSimResponse] containing Reserved eSIM details.
     *
     */
    suspend fun reserveEsim(): Response<ReserveeSimResponse> {
        return GiffenService().reserveEsim()
    }

    /**
     * Returns the status of the passed ICCID.
     *
     * @see Response
     * @return [Response] containing [ICCIDStatusResponse].
     *
     */
    suspend fun getIccidStatus(iccid: String): Response<ICCIDStatusResponse> {
        return GiffenService().fetchIccidStatus(iccid)
    }

    /**
     * Starts downloading the eSIM. On a resolvable error the resolution activity is started
     * and the resolvableError callBack is invoked.
     *
     * @param activity  AppCompatActivity
     * @param matchingId The Matching ID of the eSIM being downloaded.
     * @param smdpAddress    The SM-DP+ address of the eSIM being downloaded.
     * @param switchAfterDownload  If activated after download.
     * @param callBack The callback function.
     *
     */
    fun installEsim(
        activity: AppCompatActivity?,
        matchingId: String,
        smdpAddress: String,
        switchAfterDownload: Boolean = true,
        callBack: InstallCallBack
    ) {
        // Validation happens before any system service or PendingIntent is touched, so bad input
        // never starts a download.
        if (matchingId.isBlank() || smdpAddress.isBlank() || activity == null) {
            callBack.onFailure(InstallError.INPUT_ERROR)
            return
        }
        // Only an explicit false blocks the install; a null responseObject lets it continue.
        if (checkDeviceCompatibility(activity).responseObject == false) {
            callBack.onFailure(InstallError.INCOMPATIBLE)
            return
        }
        // Builds an activation code of the form "1$<smdpAddress>$<matchingId>", for example
        // "1$smdp.example$ABC123".
        val activationCode = String.format("1\$$smdpAddress\$$matchingId")
        val androidVersion = Build.VERSION.SDK_INT
        val mgr =
            activity.getSystemService(Context.EUICC_SERVICE) as EuiccManager
        val intent = Intent(ACTION_DOWNLOAD_SUBSCRIPTION)
        // Restricting the intent to this package keeps the broadcast inside the app, so the
        // non-exported receiver can still get it.
        intent.setPackage(activity.packageName)
        // FLAG_MUTABLE lets the system fill in result extras on the broadcast; FLAG_UPDATE_CURRENT
        // with the fixed requestCode 0 makes every call reuse the same PendingIntent.
        val callbackIntent = PendingIntent.getBroadcast(
            activity,
            0 /* requestCode */,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
        )
        // The receiver is built and registered only once per registration cycle; later calls
        // hand it the latest activity and callBack until stop() clears the flag.
        if (!isReceiverRegistered) {
            downloadProfileReceiver = DownloadReceiver(mgr, activity, callbackIntent, callBack)
            // From TIRAMISU on, a runtime receiver must declare an export flag; older versions use
            // the overload without one.
            if (androidVersion >= Build.VERSION_CODES.TIRAMISU) {
                activity.registerReceiver(
                    downloadProfileReceiver,
                    IntentFilter(ACTION_DOWNLOAD_SUBSCRIPTION),
                    LPA_DECLARED_PERMISSION,
                    null,
                    Context.RECEIVER_NOT_EXPORTED
                )
            } else {
                activity.registerReceiver(
                    downloadProfileReceiver,
                    IntentFilter(ACTION_DOWNLOAD_SUBSCRIPTION),
                    LPA_DECLARED_PERMISSION,
                    null,
                )
            }
            // Set only after registration so that stop() never unregisters a receiver that was
            // never registered.
            isReceiverRegistered = true
        } else {
            (downloadProfileReceiver as DownloadReceiver).let {
                it.activity = activity
                it.callBack = callBack
            }
        }
        val downloadableSubscription =
            DownloadableSubscription.forActivationCode(activationCode)
        // The result arrives asynchronously through callbackIntent in DownloadReceiver, not as a
        // return value.
        mgr.downloadSubscription(
            downloadableSubscription,
            switchAfterDownload,
            callbackIntent
        )
    }

    /**
     * You can call this function to change the environment (STAGE).
     *
     * @param evi environment to use.
     *
     */
    fun setEnvironment(evi: Environment) {
        // Updates environment through a fresh GiffenService instance.
        GiffenService().environment.value = evi.name
    }

    private class DownloadReceiver(
        private val manager: EuiccManager,
        var activity: AppCompatActivity,
        private val pendingIntent: PendingIntent,
        var callBack: InstallCallBack
    ) : BroadcastReceiver() {
        @RequiresApi(Build.VERSION_CODES.P)
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent == null || intent.action != ACTION_DOWNLOAD_SUBSCRIPTION) {
                return
            }
            // The return value is discarded; the outcome is read from resultCode instead.
            intent.getIntExtra(
                EuiccManager.EXTRA_EMBEDDED_SUBSCRIPTION_DETAILED_CODE, 0
            )
            // resultCode is the code the system set on the broadcast for the pending result.
            when (resultCode) {
                EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_OK -> {
                    callBack.onStartInstalling()
                    // The journey event is sent on an IO coroutine, so onReceive returns without
                    // waiting on the network.
                    CoroutineScope(Dispatchers.IO).launch {
                        GiffenService()
                            .sendUserJourney(
                                UserJourneyRequest(
                                    INSTALL_ESIM_PAGEID,
                                )
                            )
                    }
                }
                EuiccManager.EMBEDDED_SUBSCRIPTION_RESULT_RESOLVABLE_ERROR -> {
                    // Passes the received intent back so the system can prompt the user and resend
                    // the result to the same pendingIntent, which reaches this receiver again.
                    manager.startResolutionActivity(
                        activity,
                        0,
                        intent,
                        pendingIntent
                    )
                    callBack.onResolvableErrors()
                }
                else -> {
                    // Any code other than OK or resolvable error is mapped through InstallError
                    // and reported as a failure.
                    val error = InstallError.fromValue(resultCode)
                    callBack.onFailure(error)
                    CoroutineScope(Dispatchers.IO).launch {
                        GiffenService()
                            .sendUserJourney(
                                UserJourneyRequest(
                                    INSTALL_ESIM_PAGEID,
                                )
                            )
                    }
                }
            }
        }
    }

    /**
     * Unregisters the download receiver if it is registered.
     *
     * @param context  Context of the calling the function.
     *
     */
    fun stop(context: Context) {
        // Guarded by the flag so a second stop() does not unregister twice, which would throw.
        if (isReceiverRegistered) {
            context.unregisterReceiver(downloadProfileReceiver)
            isReceiverRegistered = false
        }
    }
}
