/*
 * Answers biometric questions about the device from system feature flags, the androidx
 * BiometricManager, FingerprintManager enrollment and the runtime config switches for fingerprint
 * and face. bioMetricType builds a comma-joined list of supported kinds, and
 * preferredBioMetricType collapses that list to fingerprint when both kinds are present.
 * isBiometricAvailable combines enrolled fingerprints gated by the fingerprint switch with
 * isFaceIdEnabled, which applies only when no enrolled fingerprint exists. Every check reads the
 * global context from AsdkContextProvider, so that context must be set first.
 */
package com.valsaro.commonssdk.utils

import android.content.pm.PackageManager
import android.hardware.fingerprint.FingerprintManager
import android.os.Build
import androidx.biometric.BiometricManager
import com.valsaro.commonssdk.models.ConfigService
import com.valsaro.commonssdk.models.RunTimeVariables
import com.valsaro.exceptionhandlersdk.utils.AsdkContextProvider

object BasUtils {

    @JvmStatic
    val preferredBioMetricType: String
        get() {
            val type = bioMetricType
            // "FingerPrint,FaceId" becomes "FingerPrint"; a lone "FaceId", a lone "FingerPrint" or
            // an empty string is returned unchanged.
            return if (type.contains(",")) BiometryType.FingerPrint.toString() else type
        }

    @JvmStatic
    val bioMetricType: String
        get() {
            var bioType: String = ""
            val context = AsdkContextProvider.context
            val manager = context.packageManager
            if (manager.hasSystemFeature("android.hardware.fingerprint")) {
                bioType = BiometryType.FingerPrint.toString()
            }
            if (manager.hasSystemFeature(PackageManager.FEATURE_IRIS)
                || manager.hasSystemFeature(PackageManager.FEATURE_FACE)
            ) {
                // The enum's name is appended, so a device with both features yields
                // "FingerPrint,FaceId" and a device with neither yields an empty string.
                bioType += (if (bioType.isNotEmpty()) "," else "") + BiometryType.FaceId
            }

            return bioType
        }

    val biometricTypePreferred: BiometryType
        @JvmStatic
        get() {
            val manager = AsdkContextProvider.context.packageManager
            // Falls back to FaceId whenever the fingerprint feature is absent, even if no face or
            // iris hardware exists.
            return if (manager.hasSystemFeature("android.hardware.fingerprint")) {
                BiometryType.FingerPrint
            } else {
                BiometryType.FaceId
            }
        }

    @JvmStatic
    val isBioCapabale: Boolean
        get() {
            val isBioCapable = BiometricManager.from(AsdkContextProvider.context).canAuthenticate()
            // A device with biometric hardware but nothing enrolled still counts as capable; only
            // other results, such as no hardware, give false.
            return isBioCapable == BiometricManager.BIOMETRIC_SUCCESS
                    ||  isBioCapable == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        }

    @JvmStatic
    val isBioEnrolled: Boolean
        get() {
            val context = AsdkContextProvider.context
            val manager = context.packageManager
            val sdkInt = Build.VERSION.SDK_INT
            val isBioEnrolled = when {
                // Since && binds tighter than ||, this branch needs the fingerprint feature plus
                // API level Q or higher with iris or face. Only then is fingerprint enrollment
                // asked of FingerprintManager; otherwise BiometricManager must report success.
                manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                        (sdkInt >= Build.VERSION_CODES.Q &&
                                manager.hasSystemFeature(PackageManager.FEATURE_IRIS) || sdkInt >= Build.VERSION_CODES.Q &&
                                manager.hasSystemFeature(PackageManager.FEATURE_FACE)) -> {
                    context.getSystemService(FingerprintManager::class.java)
                        .hasEnrolledFingerprints()
                }
                else -> {
                    BiometricManager.from(context)
                        .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
                }
            }
            return isBioEnrolled
        }

    enum class BiometryType {
        FaceId, FingerPrint
    }

    @JvmStatic
    val isBiometricAvailable: Boolean
        get() {
            val context = AsdkContextProvider.context
            val manager = context.packageManager
            // Read as (fingerprint feature and enrolled fingerprints and BIO_FINGER_PRINT switched
            // on) or isFaceIdEnabled(), because && binds tighter than ||.
            return manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT) &&
                    context.getSystemService(FingerprintManager::class.java)
                        .hasEnrolledFingerprints() && RunTimeVariables.instance.configServiceEnabled(ConfigService.BIO_FINGER_PRINT) || isFaceIdEnabled()
        }

    fun isFaceIdEnabled(): Boolean {
        val sdkInt = Build.VERSION.SDK_INT
        val context = AsdkContextProvider.context
        val manager = context.packageManager
        // Face/iris only counts when no enrolled fingerprint is available
        return !(manager.hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)
                && context.getSystemService(FingerprintManager::class.java)
            .hasEnrolledFingerprints()) && manager.run {
            // All four must hold: API level Q or higher, an iris or face feature, BiometricManager
            // success and the BIO_FACE switch.
            sdkInt >= Build.VERSION_CODES.Q &&
                    (manager.hasSystemFeature(PackageManager.FEATURE_IRIS) ||
                            manager.hasSystemFeature(
                                PackageManager.FEATURE_FACE
                            ) ) &&
                    BiometricManager.from(
                        context
                    )
                        .canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS &&
                    RunTimeVariables.instance.configServiceEnabled(
                        ConfigService.BIO_FACE
                    )
        }
    }
}
