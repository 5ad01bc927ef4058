/*
 * Holds shared string constants: a single-space placeholder and fixed log messages for null ids
 * and failed page lookups.
 */
package com.valsaro.pr.analyticssdk.utils;

public final class StringUtils
{
    /**
     * A single space used as an empty marker, for example by PageViewReferenceBuilder for a
     * missing page UUID and by Utils.throwErrorForToString as its return value.
     */
    public static final String SPACE = " ";
    public static final String UUID_IS_NULL = "Uuid is null";
    public static final String TRACE_ID_NULL = "Trace Id is null";
    public static final String ACTIVATION_ID_NULL = "Activation Id is null";

    private StringUtils() {
        //hiding public constructor
    }
    public static final String PAGE_NULL_POINTER_MESSAGE = "NullPointerException, returning PageUUID as null because the" +
            " name of the page doesn't match any fetched page";
}
