/*
 * Instantiates device-help fix executors and diagnostic tests from their classes by reflection.
 * Fix executors need a public no-argument constructor, and tests need a public constructor taking
 * a Context. Both a failed constructor lookup and a failed construction are rethrown as
 * UnsupportedOperationException wrapping the cause, so callers get either an instance or an
 * exception, never null.
 */
package com.valsaro.diagnostics.frameworks.reflections;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valsaro.diagnostics.devicehealth.test.core.AbstractTest;
import com.valsaro.diagnostics.devicehealth.test.core.ITest;
import com.valsaro.diagnostics.devicehelp.IFix;
import com.valsaro.diagnostics.devicehelp.executor.DeviceHelpBaseExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class MyTmobileReflectionManager {


    /**
     * getConstructor finds only public constructors, so a matching constructor that is private or
     * protected also ends up as NoSuchMethodException here.
     */
    @NonNull
    private static Constructor<? extends DeviceHelpBaseExecutor> getFixConstructor(@NonNull Class<? extends DeviceHelpBaseExecutor> testClass) {
        Constructor<? extends DeviceHelpBaseExecutor> constructor;
        try {
            constructor = testClass.getConstructor();
        } catch (NoSuchMethodException e) {
            throw new UnsupportedOperationException(e);
        }

        return constructor;
    }

    @NonNull
    private static Constructor<? extends AbstractTest> getTestConstructor(@NonNull Class<? extends AbstractTest> testClass) {
        Constructor<? extends AbstractTest> constructor;
        try {
            constructor = testClass.getConstructor(Context.class);
        } catch (NoSuchMethodException e) {
            throw new UnsupportedOperationException(e);
        }

        return constructor;
    }

    @NonNull
    public IFix loadFixExecutor(@NonNull Class<? extends DeviceHelpBaseExecutor> testClass) {
        Constructor<? extends DeviceHelpBaseExecutor> constructor = getFixConstructor(testClass);
        try {
            // An exception thrown inside the executor's own constructor arrives as
            // InvocationTargetException and stays reachable through the cause chain.
            return constructor.newInstance();
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    @NonNull
    public ITest loadTest(Context context, @NonNull Class<? extends AbstractTest> testClass) {
        Constructor<? extends AbstractTest> constructor = getTestConstructor(testClass);
        try {
            // The context is passed on unchanged; this method does not check it for null.
            return constructor.newInstance(context);
        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | InvocationTargetException e) {
            throw new UnsupportedOperationException(e);
        }
    }
}
