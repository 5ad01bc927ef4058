/*
 * Builds a fingerprint-mode authenticator selector, but only after a hardware check passes. If a
 * check fails, the constructor logs a warning and returns, so the inherited kernel stays null. On
 * Android Q and later with useBiometricPrompt set in the fingerprint UI config, BiometricManager
 * decides; otherwise the fingerprint system feature does. A passing check leads to the inherited
 * init with FP mode, which builds the crypto layer and kernel. The permission callback only logs
 * the outcome.
 */
package com.dorrotro.android.client.asm.akselector.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.json.FingerprintUIConfig;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

/**
 * IAKSelector implementation used for FPS devices.
 */
public class FpAkSelector extends GenericAKSelector implements ActivityCompat.OnRequestPermissionsResultCallback {
    public static final String TAG = "FpAkSelector";

    @TargetApi(Build.VERSION_CODES.M)
    public FpAkSelector(
      Context                                context,
      ProtocolType                           protocolType,
      IAuthenticatorDescriptor               authenticatorDescriptor,
      IMatcher                               matcher,
      IAuthenticatorDescriptor.AAIDInfo      aaidInfo)
    {
        // The && short-circuits, so the UI config is read only on Q and later; with the option
        // off, even new versions fall through to the feature check below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && FingerprintUIConfig.getConfig(context).useBiometricPrompt) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                Logger.w(TAG, "BiometricManager not supported on the system, disabling the ASM");
                return;
            }
            int statusCode;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // From R on, the query demands strong biometrics; on Q the Authenticators overload
                // is not available, so the no-argument call is used there.
                int authenticators = BiometricManager.Authenticators.BIOMETRIC_STRONG;
                statusCode = biometricManager.canAuthenticate(authenticators);
            } else {
                statusCode = biometricManager.canAuthenticate();
            }
            // Only these two codes and the security-update code disable the selector; any other
            // result, such as no enrolled biometrics, still reaches init.
            if (statusCode == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                    || statusCode == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                Logger.w(TAG, "Biometric hardware not detected, disabling the ASM");
                return;
            }
            else if (statusCode == BiometricManager.BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED) {
                Logger.w(TAG, "The sensor's strength can currently only meet BIOMETRIC_WEAK");
                return;
            }
        }
        else if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            Logger.w(TAG, "Fingerprint hardware not detected, disabling the ASM");
            return;
        }
        init(context, protocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.FP, aaidInfo);
    }

    @Override
    public void onRequestPermissionsResult(
      int                             requestCode,
      @NonNull String[]               permissions,
      @NonNull int[]                  grantResults)
    {
        // grantResults is empty when the permission request was cancelled
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "FPS permission granted, performing authentication");
        }
        else {
            Logger.d(TAG, "FPS permission not granted");
        }
    }
}
