/*
 * Contract for reading and replacing a single nullable string value.
 */
package com.valsaro.giffensdk.data;

import org.jetbrains.annotations.Nullable;

public interface ValueStore {

    @Nullable
    String getValue();

    void setValue(@Nullable String value);
}
