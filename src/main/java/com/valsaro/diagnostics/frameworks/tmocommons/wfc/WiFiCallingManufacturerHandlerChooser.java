package com.valsaro.diagnostics.frameworks.tmocommons.wfc;

import android.content.Context;
import android.os.Build;

import com.valsaro.diagnostics.dagger.Injection;
import com.valsaro.diagnostics.frameworks.tmocommons.chain.ChainDataHandler;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WiFiCallingData;
import com.valsaro.diagnostics.frameworks.tmocommons.wfc.stacks.model.WifiCallingResult;

import javax.inject.Inject;

/**
 * Creates appropriate Wifi calling handler based on manufacturer information.
 * <p>
 * Devices that are not identified as Samsung use the Movial handler as default.
 */
public class WiFiCallingManufacturerHandlerChooser {

    public static final String SAMSUNG = "samsung";

    @Inject
    public WifiCallingHandlerFactory wifiCallingHandlerFactory;
    @Inject
    public Context context;

    /**
     * Constructor of this class.
     */
    @Inject
    public WiFiCallingManufacturerHandlerChooser() {
        // Fills the injected fields from the application component, so a chooser created with
        // plain new still has its handler factory.
        Injection.instance()
                .getComponent()
                .inject(this);
    }

    /**
     * Returns the appropriate Wi-Fi Calling manufacturer handler based on the current
     * device's manufacturer.
     *
     * @return the appropriate manufacturer handler
     */
    public ChainDataHandler<WiFiCallingData, WifiCallingResult> getHandler() {

        // Case-insensitive substring match, so a manufacturer value such as "Samsung Electronics"
        // also selects the Samsung chain; any other value, including an empty one, falls through
        // to the Movial chain.
        if (Build.MANUFACTURER.toLowerCase()
                .contains(SAMSUNG)) {
            return wifiCallingHandlerFactory.createSamsungHandler();
        }
        return wifiCallingHandlerFactory.createMovialHandler();
    }
}
