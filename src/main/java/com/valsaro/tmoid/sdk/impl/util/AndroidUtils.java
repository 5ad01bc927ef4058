/*
 * Answers device and platform questions for the SDK: carrier privileges, whether mobile data on
 * the carrier accepted by networkUtils is on, whether Wi-Fi is on, fingerprint hardware and
 * enrollment, the current thread, and a short caller label taken from a stack trace. The context
 * and networkUtils fields are filled by injection. The fingerprint checks read the injected
 * context, while the network checks use the context passed in. Checks that need a newer API level
 * return false on older devices instead of making the call.
 */
package com.valsaro.tmoid.sdk.impl.util;

import android.content.Context;
import android.os.Build;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

import com.valsaro.tmoid.sdk.impl.dagger.Injection;

import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Singleton;

import timber.log.Timber;

@Singleton
public class AndroidUtils {
    /**
     * Set once at class initialization from the OS release string, so it does not change while the
     * process runs.
     */
    public static final String PLATFORM = "android " + Build.VERSION.RELEASE;
    @Inject
    public Context context;

    @Inject
    public NetworkUtils networkUtils;

    @Inject
    public AndroidUtils() {
        // Hands this instance to the shared component during construction, so an instance made
        // with new has its @Inject fields requested before any method reads them.
        Injection.instance().getComponent().inject(this);
    }

    public boolean checkCarrierPrivileges(Context context) {
        boolean result = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // hasCarrierPrivileges exists only from API 22 onward, so older devices report false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            result = telephonyManager.hasCarrierPrivileges();
        }
        return result;
    }

    public boolean getActiveTMobileNetwork(Context context) {
        boolean result = false;
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // Mobile data counts only when the SIM is ready and networkUtils accepts the carrier. The
        // 'mobile_data' global setting defaults to 1 when absent, so a missing setting reads as
        // enabled.
        if (telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY) {
            if (networkUtils.isCarrierTMobile(context)) {
                int i = Settings.Global.getInt(context.getContentResolver(), "mobile_data", 1);
                result = (i == 1);

            }
        }
        return result;
    }

    public boolean getActiveWifiNetwork(Context context) {
        // A default of -1 makes a missing setting read as off, and only the exact value 1 counts
        // as on.
        int i = Settings.Global.getInt(context.getContentResolver(), Settings.Global.WIFI_ON, -1);
        return (i == 1);

    }

    public String getCall(StackTraceElement[] stackTraceElements, int i) {
        String className = stackTraceElements[i].getClassName();
        int spot = className.lastIndexOf('.');
        if (spot != -1) {
            className = className.substring(spot + 1);
        }
        return String.format(Locale.US, "%s.%s:%d",
                className,
                stackTraceElements[i].getMethodName(),
                stackTraceElements[i].getLineNumber());
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis();
    }

    public boolean isBioCapable() {
        boolean result = false;
        // Fingerprint checks run only on API 23 and later; a SecurityException is logged and
        // leaves the result false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                if (fingerprintManagerCompat != null) {
                    result = fingerprintManagerCompat.isHardwareDetected();
                }
            } catch (SecurityException e) {
                Timber.e(e, "caught exception");
            }
        }
        return result;
    }

    public boolean isBioEnrolled() {
        boolean result = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            try {
                FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(context);
                if (fingerprintManagerCompat != null) {
                    // Enrollment is queried only after hardware is detected, and either caught
                    // exception leaves the result false.
                    if (fingerprintManagerCompat.isHardwareDetected()) {
                        result = fingerprintManagerCompat.hasEnrolledFingerprints();
                    }
                }
            } catch (SecurityException e) {
                Timber.e(e, "caught exception");
            } catch (IllegalStateException e) {
                Timber.e(e, "caught exception %s", e.getMessage());
            }
        }
        return result;
    }

    public boolean isMainThread() {
        // A thread with no looper gets null from myLooper, which never equals the main looper, so
        // such a thread reports false.
        return (Looper.myLooper() == Looper.getMainLooper());
    }

    public boolean isNotEmpty(String string) {
        // Null and "" both count as empty.
        return (string != null && !string.isEmpty());
    }
}
