/*
 * Contract for receiving an Intent together with a module task executor and a timestamp.
 */
package com.valsaro.diagnostics.frameworks.datacollection.modules;

import android.content.Intent;

import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;

public interface IIntentHandler {

    void onIntent(Intent intent, IModuleTaskExecutor executor, long timestamp);
}
