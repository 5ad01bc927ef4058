/*
 * Gives tests that take no inputs one shared TestParameters value with no fields. The private
 * constructor steers callers to instance, which prints as EmptyTestParameters={}.
 */
package com.valsaro.diagnostics.devicehealth.test.core;

public final class EmptyTestParameters extends AbstractTest.TestParameters {
    private static final long serialVersionUID = 6668756578126409496L;
    public static final EmptyTestParameters instance = new EmptyTestParameters();

    private EmptyTestParameters() {
        // use EmptyTestParameters#instance instead!
    }

    @Override
    public String toString() {
        return EmptyTestParameters.class.getSimpleName() + "={}";
    }
}
