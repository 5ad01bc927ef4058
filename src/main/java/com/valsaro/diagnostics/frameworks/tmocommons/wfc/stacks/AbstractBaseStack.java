/*
 * Base for the Wi-Fi Calling stacks that act as links in the chain over WiFiCallingData and
 * WifiCallingResult. Its constructor has the shared component inject the context, and the helpers
 * here read resources through that context.
 */
package com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks;

import android.content.Context;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.chain.ChainLink;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import javax.inject.Inject;

/**
 * A common abstract class to all the stack.
 * <p>
 * It sets common values across all stacks.
 */

public abstract class AbstractBaseStack implements ChainLink<WiFiCallingData, WifiCallingResult> {

    private static final long serialVersionUID = -5292645497370704066L;

    public static final String PREFERENCE_WIFI = "WiFi Preferred";
    public static final String PREFERENCE_CELLULAR = "Cellular Preferred";
    public static final String PREFERENCE_WIFI_ONLY = "WiFi Only";
    public static final String PREFERENCE_UNKNOWN = "UNKNOWN";

    @Inject
    public Context context;


    /**
     * Constructor of this class.
     */
    public AbstractBaseStack() {
        Injection.instance()
                .getComponent()
                .inject(this);
    }


    /**
     * Returns the context.
     *
     * @return the context
     */
    public Context getContext() {
        return context;
    }

    /**
     * Maps the request to a three-way flag: ON gives true, OFF gives false, and any other value,
     * null included, gives null. Callers must therefore check for null before unboxing.
     */
    public Boolean getNewState(WiFiCallingData state) {
        if (state == WiFiCallingData.ON) {
            return true;
        }

        if (state == WiFiCallingData.OFF) {
            return false;
        }
        return null;
    }

    /**
     * The default answer is UNKNOWN; EmptyStack overrides it to report OFF.
     */
    public WifiCallingResult.WifiCallingState isWifiCallingEnabled() {
        return WifiCallingResult.WifiCallingState.UNKNOWN;
    }

    public String getString(int id) {
        return getContext().getString(id);
    }

    /**
     * Resolves arg1Id to text first and passes that text as the format argument of id. For
     * example, if id reads "Open %1$s" and arg1Id reads "Settings", the result is "Open Settings".
     */
    public String getString(int id, int arg1Id) {
        return context.getString(id, getString(arg1Id));
    }

}
