/*
 * Holds one shared string constant and cannot be instantiated.
 */
package com.valsaro.diagnostics.hourlysnapshot.report.event.echolocate;

public final class EchoLocateExtractorConstant {

    /**
     * The literal four-letter text null, not a null reference.
     */
    public static final String UNKNOWN_LOCATION_DELAY = "null";

    private EchoLocateExtractorConstant() {
        //prevent instantiation
    }
}
