package com.valsaro.diagnostics.frameworks.tmocommons;

import android.content.Intent;
import android.content.IntentFilter;

/**
 * The boolean returned by onReceive is not read by MasterReceiver's dispatch.
 */
public interface IReceiverWorker {

    /**
     * Get the intent filter that receiver needs to receiver
     */
    IntentFilter getIntentFilter();

    /**
     *
     * @param intent the received broadcast intent
     */
    boolean onReceive(Intent intent);
}
