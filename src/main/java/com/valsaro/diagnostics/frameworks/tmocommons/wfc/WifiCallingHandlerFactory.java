/*
 * Assembles the responsibility chains that answer Wi-Fi Calling requests. The three stacks are
 * injected once and kept in fields, so every chain this object returns reuses the same stack
 * instances. The Movial chain holds one regular link, and the Samsung chain puts the Samsung stack
 * ahead of the Movial one. Both chains end with EmptyStack as the last-resort link.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.chain.ChainDataHandler;
import com.valsaro.diagnostics.frameworks.tmocommons.chain.ResponsibilityChain;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.EmptyStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.MovialImsStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.SamsungImsStack;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import javax.inject.Inject;

import timber.log.Timber;

public class WifiCallingHandlerFactory {

    @Inject
    public EmptyStack emptyStack;

    @Inject
    public MovialImsStack movialImsStack;

    @Inject
    public SamsungImsStack samsungImsStack;


    @Inject
    public WifiCallingHandlerFactory() {
        Injection.instance()
                .getComponent()
                .inject(this);
    }


    /**
     * Creates a Movial Wi-Fi Calling handler stack.
     *
     * @return a Movial Wi-Fi Calling handler.
     */
    public ChainDataHandler<WiFiCallingData, WifiCallingResult> createMovialHandler() {
        Timber.d("Creating Movial Wi-Fi Calling handler.");

        return new ResponsibilityChain<WiFiCallingData, WifiCallingResult>().addLink(movialImsStack)
                .setLastResortLink(emptyStack);
    }


    /**
     * Creates a Samsung Wi-Fi calling handler stack, falling back to the Movial stack.
     *
     * @return a Samsung Wi-Fi Calling handler.
     */
    public ChainDataHandler<WiFiCallingData, WifiCallingResult> createSamsungHandler() {
        Timber.d("Creating Samsung Wi-Fi Calling handler.");

        // Links are added in this order: Samsung, then Movial. EmptyStack accepts any data in
        // canHandle, and as the last-resort link it yields a FAILURE result with state NULL
        // whatever the data.
        return new ResponsibilityChain<WiFiCallingData, WifiCallingResult>().addLink(samsungImsStack)
                .addLink(movialImsStack)
                .setLastResortLink(emptyStack);
    }


}
