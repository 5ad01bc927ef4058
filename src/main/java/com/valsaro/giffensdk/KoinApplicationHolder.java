/*
 * Holds one KoinApplication in a mutable public static field shared by all callers.
 */
package com.valsaro.giffensdk;

import org.koin.core.KoinApplication;

public final class KoinApplicationHolder {

    public static KoinApplication koinApplication;
}
