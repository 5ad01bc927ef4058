/*
 * Keeps a KoinApplication in a public static field marked nullable, so readers must check for
 * null.
 */
package com.valsaro.giffensdk;

import org.jetbrains.annotations.Nullable;
import org.koin.core.KoinApplication;

public final class NullableKoinApplicationHolder {

    @Nullable
    public static KoinApplication koinApplication;
}
