// Stand-in for Google Pay (com.google.android.gms:play-services-wallet), not served by the registry.
package com.google.android.gms.wallet;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

/** Hands a Google Pay task's outcome back to an activity as an activity result. */
public final class AutoResolveHelper {
    public static final int RESULT_ERROR = 1;
    static final String EXTRA_STATUS = "com.google.android.gms.common.api.AutoResolveHelper.status";

    private AutoResolveHelper() {
    }

    /**
     * There is no Google Pay sheet to show, so no result is sent back: the activity sees the
     * payment as never completed.
     */
    public static <T> void resolveTask(Task<T> task, Activity activity, int requestCode) {
    }

    /** The error status carried by a RESULT_ERROR intent, or null. */
    public static Status getStatusFromIntent(Intent data) {
        return data == null ? null : (Status) data.getParcelableExtra(EXTRA_STATUS);
    }
}
