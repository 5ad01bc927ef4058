/*
 * Checked exception type with only the implicit no-argument constructor.
 */
package com.valsaro.giffensdk.model.response;

public final class GiffenException extends Exception {
}
