package com.valsaro.diagnostics.devicehealth.test.impl.battery;

/**
 * Exception that should be thrown when unable to retrieve battery info.
 */
public class BatteryInfoNotInitializedException extends Exception {

    private static final long serialVersionUID = -2246832964009246496L;

    /**
     * Used as the message for every instance. The constructor takes no cause.
     */
    private static final String MESSAGE = "Unable to register receiver!";

    /**
     * Constructs {@link BatteryInfoNotInitializedException} instance.
     */
    public BatteryInfoNotInitializedException() {
        super(MESSAGE);
    }
}
