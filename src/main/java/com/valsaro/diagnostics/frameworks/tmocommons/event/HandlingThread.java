package com.valsaro.diagnostics.frameworks.tmocommons.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Annotation to be present at objects being passed to {@link EventHandler} when submitting of events was performed.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HandlingThread {
    /**
     * The runtime retention keeps this annotation readable through reflection while the program
     * runs, which is when events are handled.
     */
    ThreadType value();
}
