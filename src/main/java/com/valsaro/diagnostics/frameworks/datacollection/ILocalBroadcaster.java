/*
 * Hides how an Intent is broadcast behind a single send method.
 */
package com.valsaro.diagnostics.frameworks.datacollection;

import android.content.Intent;

public interface ILocalBroadcaster {
    void sendBroadcast(Intent i);
}
