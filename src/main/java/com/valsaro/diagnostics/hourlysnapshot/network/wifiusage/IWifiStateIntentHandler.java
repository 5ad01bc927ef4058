package com.valsaro.diagnostics.hourlysnapshot.network.wifiusage;

import android.content.Intent;

import com.valsaro.diagnostics.frameworks.datacollection.IDaoContainer;
import com.valsaro.diagnostics.frameworks.datacollection.IModuleTaskExecutor;

/**
 * Handles wifi related intents together with the framework objects needed to process them.
 * */
public interface IWifiStateIntentHandler {
        /**
         * Processes a received wifi related intent.
         * */
        void onIntent(Intent intent,IModuleTaskExecutor taskExecutor, IDaoContainer daoContainer, long now);
}
