/*
 * Declares one getter for a non-null String value.
 */
package auth;

import org.jetbrains.annotations.NotNull;

public final class StringSupplier {
    public final @NotNull String getValue() {
        throw null;
    }
}
