// Stand-in for the Fabric Crashlytics SDK (com.crashlytics.android), not served by the registry.
package com.crashlytics.android;

import android.util.Log;

/** No crash-report server is here: logged exceptions go to the device log only. */
public final class Crashlytics {
    private static final String TAG = "Crashlytics";

    private Crashlytics() {
    }

    public static void logException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }
}
