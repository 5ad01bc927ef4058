/*
 * Provides one shared parameters object with no fields of its own, for fixes that take parameters
 * but need none. The private constructor keeps instance the only object of this type.
 */
package com.valsaro.diagnostics.devicehelp.core;

public final class DeviceHelpEmptyTestParametersDeviceHelp extends DeviceHelpFixParameters {

    public static final DeviceHelpEmptyTestParametersDeviceHelp instance = new DeviceHelpEmptyTestParametersDeviceHelp();

    private static final long serialVersionUID = 6668756578126409496L;

    private DeviceHelpEmptyTestParametersDeviceHelp() {
        // ensures singleton
    }

    /**
     * Prints the simple class name followed by empty braces.
     */
    public String toString() {
        return DeviceHelpEmptyTestParametersDeviceHelp.class.getSimpleName() + "={}";
    }
}
