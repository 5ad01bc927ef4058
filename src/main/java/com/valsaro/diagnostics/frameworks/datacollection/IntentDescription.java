package com.valsaro.diagnostics.frameworks.datacollection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.valsaro.diagnostics.frameworks.tmocommons.utils.Constraints;

import java.util.Map;

/**
 * Static factory class for {@link IIntentDescription} interface.
 */
public class IntentDescription {

    /**
     * Blocks instantiation even through reflection; descriptions are made only by the static
     * from() methods.
     */
    private IntentDescription() {
        throw new IllegalAccessError("Utility class");
    }

    private static final Object[] EMPTY_ARRAY = new Object[] {};

    /**
     * Create new {@link IIntentDescription} with given action defined, and scheme and extras undefined.
     */
    public static IIntentDescription from(final String action) {
        // Action is required by every factory; only scheme and extras may be left undefined.
        Constraints.throwIfNull(action);

        return createFrom(action, null, null);
    }

    /**
     * Create new {@link IIntentDescription} with given action and scheme defined, and extras undefined.
     */
    public static IIntentDescription from(final String action, final String scheme) {
        Constraints.throwIfNull(action);
        Constraints.throwIfNull(scheme);

        return createFrom(action, scheme, null);
    }

    /**
     * Create new {@link IIntentDescription} with given action and exclusive extras defined, and scheme undefined.
     * @param exclusiveExtras list of extras that intent must have defined and must match. It CANNOT contain other extras than defined.
     */
    public static IIntentDescription from(final String action,
                                          final Map<String, Object[]> exclusiveExtras) {
        Constraints.throwIfNull(action);
        Constraints.throwIfNull(exclusiveExtras);

        return createFrom(action, null, exclusiveExtras);
    }

    /**
     * A null scheme or extras means "undefined". The returned object holds the given map itself,
     * so later changes to that map show through getExtras().
     */
    private static IIntentDescription createFrom(final String action,
                                         final String scheme,
                                         final Map<String, Object[]> exclusiveExtras) {
        return new IIntentDescription() {
            @NonNull
            @Override
            public String getAction() {
                return action;
            }

            @NonNull
            @Override
            public String getScheme() {
                return scheme;
            }

            @Nullable
            @Override
            public Map<String, Object[]> getExtras() {
                return exclusiveExtras;
            }

            @Override
            public boolean isExtrasDefined() {
                // An empty map still counts as defined: it then requires the intent to carry no
                // extras at all.
                return exclusiveExtras != null;
            }

            @Override
            public boolean isSchemeDefined() {
                return scheme != null;
            }
        };
    }
}
