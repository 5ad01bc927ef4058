/*
 * Holds two fixed message strings as public constants for shared use.
 */
package com.valsaro.diagnostics.issueassist.base.exception;

public class ConstantsMessagesClass {

    public static final String EXCEPTION_MESSAGE = "TestExceptionMessage";
    public static final String THROWABLE_MESSAGE = "TestThrowablenMessage";

}
