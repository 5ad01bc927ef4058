package com.valsaro.diagnostics.frameworks.tmocommons.gson;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

import javax.inject.Inject;

/**
 * Leaves the fields marked {@link Exclude} out of the JSON.
 */
public class ExcludeAnnotationExclusionStrategy implements ExclusionStrategy {

    @Inject
    public ExcludeAnnotationExclusionStrategy() {
    }

    @Override
    public boolean shouldSkipField(FieldAttributes f) {
        return f.getAnnotation(Exclude.class) != null;
    }

    @Override
    public boolean shouldSkipClass(Class<?> clazz) {
        return false;
    }
}
