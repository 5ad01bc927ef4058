/*
 * Builds a key-store-mode authenticator selector after a hardware check. If the check fails, it
 * logs and returns with the inherited kernel still null. On Android Q and later, BiometricManager
 * answers the general canAuthenticate query, with no strength requirement and no UI config lookup;
 * before Q, the fingerprint system feature is checked.
 */
package com.dorrotro.android.client.asm.akselector.fps;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.os.Build;

import com.dorrotro.android.client.asm.akselector.generic.GenericAKSelector;
import com.dorrotro.android.client.asm.authenticator.KSUtils;
import com.dorrotro.android.client.asm.sdk.IAuthenticatorDescriptor;
import com.dorrotro.android.client.asm.sdk.IMatcher;
import com.dorrotro.android.client.asm.sdk.ProtocolType;
import com.dorrotro.android.client.utils.Logger;

public class UnboundBiometricAkSelector extends GenericAKSelector {
    public static final String TAG = "UnboundBiometricAkSelector";

    @TargetApi(Build.VERSION_CODES.P)
    public UnboundBiometricAkSelector(
      Context                            context,
      ProtocolType                       protocolType,
      IAuthenticatorDescriptor           authenticatorDescriptor,
      IMatcher                           matcher,
      IAuthenticatorDescriptor.AAIDInfo  aaidInfo)
    {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager biometricManager = context.getSystemService(BiometricManager.class);
            if (biometricManager == null) {
                Logger.w(TAG, "BiometricManager not supported on the system, disabling the ASM");
                return;
            }
            // Statuses other than no hardware or hardware unavailable, including no enrolled
            // biometrics, let construction continue to init.
            int statusCode = biometricManager.canAuthenticate();
            if (statusCode == BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE
                    || statusCode == BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE) {
                Logger.w(TAG, "Biometric hardware not detected, disabling the ASM");
                return;
            }
        }
        else if(!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT)) {
            Logger.w(TAG, "Fingerprint hardware not detected, disabling the ASM");
            return;
        }
        // Uses KS mode, the same mode the generic public constructor passes, so the only
        // difference from that constructor is the hardware gate.
        init(context, protocolType, authenticatorDescriptor, matcher, KSUtils.AkMode.KS, aaidInfo);
    }
}
