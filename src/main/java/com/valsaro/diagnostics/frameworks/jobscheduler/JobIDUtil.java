/*
 * Produces integer job ids and records each one in an in-memory set. Class-based ids are the hash
 * of the class name, optionally joined with a suffix, so the same inputs always give the same id.
 * The no-argument form draws random UUID hashes until one is not yet recorded. The set lasts only
 * as long as this instance.
 */
package com.valsaro.diagnostics.frameworks.jobscheduler;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

/* Managing IDs for jobs */

@Singleton
public class JobIDUtil {

    private Set<Integer> generatedValues = new HashSet<>();

    @Inject
    public JobIDUtil() {
    }

    private void saveValue(int value) {
        synchronized (JobIDUtil.class) {
            generatedValues.add(value);
        }
    }

    public int getUniqueId(Class<?> aClass) {
        final int key = aClass.getName().hashCode();
        saveValue(key);
        return key;
    }

    public int getUniqueId(Class<?> aClass, String name) {
        final int key = aClass.getName().concat(name).hashCode();
        saveValue(key);
        return key;
    }

    /**
     * Retries whenever the random hash collides with any recorded id, including class-derived
     * ones.
     */
    public int getUniqueId() {
        int key;
        do {
            key = UUID.randomUUID().hashCode();
        } while (generatedValues.contains(key));
        saveValue(key);

        return key;
    }
}
